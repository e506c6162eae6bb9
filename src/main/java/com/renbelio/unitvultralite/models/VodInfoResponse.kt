/*
 * Gson maps get_vod_info onto these classes. The same fact can arrive under different keys, so
 * each key gets its own nullable field and callers pick what is present.
 */
package com.renbelio.unitvultralite.models

import com.google.gson.annotations.SerializedName

/**
 * Reply of get_vod_info. Servers fill different fields, so every one may be missing.
 */
data class VodInfoResponse(
    @SerializedName("info") val info: VodInfo?,
    @SerializedName("movie_data") val movieData: MovieData?
)

/**
 * Release date can come as releasedate or release_date. Duration can come as text, as
 * duration_secs or as episode_run_time. The JSON key rating maps to imdbRating.
 */
data class VodInfo(
    @SerializedName("plot") val plot: String?,
    @SerializedName("description") val description: String?,
    @SerializedName("genre") val genre: String?,
    @SerializedName("releasedate") val releaseDate: String?,
    @SerializedName("release_date") val releaseDateAlt: String?,
    @SerializedName("duration") val duration: String?,
    @SerializedName("duration_secs") val durationSecs: Long?,
    @SerializedName("episode_run_time") val episodeRunTime: Int?,
    @SerializedName("rating") val imdbRating: String?
)

/**
 * Both values stay as text, as sent.
 */
data class MovieData(
    @SerializedName("year") val year: String?,
    @SerializedName("rating") val rating: String?
)
