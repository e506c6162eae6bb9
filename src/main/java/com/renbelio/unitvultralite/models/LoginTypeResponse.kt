package com.renbelio.unitvultralite.models

import com.google.gson.annotations.SerializedName

/**
 * "login1" or "login2": which login screen the panel wants.
 */
data class LoginTypeResponse(
    @SerializedName("type") val type: String
)
