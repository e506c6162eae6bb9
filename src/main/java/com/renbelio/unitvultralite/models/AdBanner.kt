/*
 * Holds one banner as four strings, each filled by Gson from the JSON key of the same name.
 */
package com.renbelio.unitvultralite.models

import com.google.gson.annotations.SerializedName

data class AdBanner(
    @SerializedName("AdName") val AdName: String,
    @SerializedName("AdUrl") val AdUrl: String,
    @SerializedName("AdLink") val AdLink: String,
    @SerializedName("AdTarget") val AdTarget: String
)
