package com.renbelio.unitvultralite.models

import com.google.gson.annotations.SerializedName

/**
 * Reply of the old sports API (action get_esportes).
 */
data class EsportesResponse(
    @SerializedName("success") val success: Boolean?,
    @SerializedName("events") val events: List<SportEvent>?
)
