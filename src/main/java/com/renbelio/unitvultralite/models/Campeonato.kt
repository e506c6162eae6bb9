/*
 * Championship record parsed by Gson, where only the logo URL may be null; it implements
 * Serializable so instances can be written with Java serialization.
 */
package com.renbelio.unitvultralite.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Campeonato(
    @SerializedName("id") val id: Int,
    @SerializedName("campName") val campName: String,
    @SerializedName("externalId") val externalId: Int,
    @SerializedName("logoCamp_url") val logoCampUrl: String?
) : Serializable
