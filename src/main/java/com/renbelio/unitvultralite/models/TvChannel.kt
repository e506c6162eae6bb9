/*
 * A serializable pair of country and channel name, read from the strCountry and strChannel keys.
 */
package com.renbelio.unitvultralite.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class TvChannel(
    @SerializedName("strCountry")
    val country: String,
    @SerializedName("strChannel")
    val channel: String
) : Serializable
