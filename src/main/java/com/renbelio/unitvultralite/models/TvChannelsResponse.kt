/*
 * Wraps a channel list reply: a success flag, plus optional channels, total and error message.
 */
package com.renbelio.unitvultralite.models

import com.google.gson.annotations.SerializedName

data class TvChannelsResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("channels")
    val channels: List<TvChannel>?,
    @SerializedName("total")
    val total: Int?,
    @SerializedName("error")
    val error: String?
)
