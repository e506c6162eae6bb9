/*
 * Gson maps get_series_info onto these classes, and every field may be absent.
 * SeriesDetalheFragment reads info for its text block and turns episodes into the season and
 * episode lists.
 */
package com.renbelio.unitvultralite.models

import com.google.gson.annotations.SerializedName

/**
 * Reply of get_series_info: the series' info and its episodes keyed by season number ("1", "2", ...).
 */
data class SeriesInfoResponse(
    @SerializedName("info") val info: SeriesInfo?,
    @SerializedName("episodes") val episodes: Map<String, List<Episode>>?
)

/**
 * All optional. The detail screen shows the present ones, one per line, with the rating prefixed
 * by a star.
 */
data class SeriesInfo(
    @SerializedName("plot") val plot: String?,
    @SerializedName("genre") val genre: String?,
    @SerializedName("rating") val rating: String?
)

/** id comes as text from most servers. */
data class Episode(
    @SerializedName("id") val id: String,
    @SerializedName("episode_num") val episodeNum: Int?,
    @SerializedName("title") val title: String?,
    @SerializedName("container_extension") val containerExtension: String?
)
