package com.renbelio.unitvultralite.models

import com.google.gson.annotations.SerializedName

/**
 * Reply of the panel's device_recovery: the account saved for this device, when there is one.
 */
data class DeviceRecoveryResponse(
    @SerializedName("success") val success: Boolean?,
    @SerializedName("username") val username: String?,
    @SerializedName("password") val password: String?,
    @SerializedName("dns") val dns: String?
)
