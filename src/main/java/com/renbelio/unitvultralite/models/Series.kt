package com.renbelio.unitvultralite.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A series of get_series. Serializable because it is passed to the detail screen as "serie".
 */
data class Series(
    @SerializedName("series_id") val seriesId: Int,
    @SerializedName("name") val name: String,
    @SerializedName("cover") val cover: String?,
    @SerializedName("category_id") val categoryId: String,
    @SerializedName(value = "releaseDate", alternate = ["release_date"]) val releaseDate: String?
) : Serializable
