/*
 * Serializable Gson model whose JSON keys match the property names; chid is a Long and big is the
 * only nullable field.
 */
package com.renbelio.unitvultralite.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CanalTV(
    @SerializedName("chid") val chid: Long,
    @SerializedName("big") val big: String?,
    @SerializedName("init") val init: String
) : Serializable
