package com.renbelio.unitvultralite.models

import com.google.gson.annotations.SerializedName

/**
 * A channel of get_live_streams. The players also rebuild it from intent extras, in this order.
 */
data class LiveStream(
    @SerializedName("stream_id") val streamId: Int,
    @SerializedName("name") val name: String,
    @SerializedName("stream_icon") val streamIcon: String?,
    @SerializedName("category_id") val categoryId: String,
    @SerializedName("epg_channel_id") val epgChannelId: String?
)
