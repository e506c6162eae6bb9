package com.renbelio.unitvultralite.models

import com.google.gson.annotations.SerializedName

/**
 * A film of get_vod_streams. added is the epoch time as text (seconds or milliseconds).
 */
data class VodStream(
    @SerializedName("stream_id") val streamId: Int,
    @SerializedName("name") val name: String,
    @SerializedName("stream_icon") val streamIcon: String?,
    @SerializedName("category_id") val categoryId: String,
    @SerializedName("added") val added: String?,
    @SerializedName("container_extension") val containerExtension: String?,
    @SerializedName("rating") val rating: String?,
    @SerializedName("rating_5based") val rating5Based: Double?,
    @SerializedName("genre") val genre: String?,
    @SerializedName("year") val releaseYear: String?
)
