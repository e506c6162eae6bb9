/*
 * Carries the user_info object of a JSON reply as nullable fields; max_connections and is_trial
 * arrive as strings, while exp_date is a Long and auth an Int.
 */
package com.renbelio.unitvultralite.models

import com.google.gson.annotations.SerializedName

data class UserInfo(
    @SerializedName("username")
    val username: String?,
    @SerializedName("password")
    val password: String?,
    @SerializedName("status")
    val status: String?,
    @SerializedName("exp_date")
    val exp_date: Long?,
    @SerializedName("auth")
    val auth: Int?,
    @SerializedName("max_connections")
    val maxConnections: String?,
    @SerializedName("is_trial")
    val isTrial: String?
)
