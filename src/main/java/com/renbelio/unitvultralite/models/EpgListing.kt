/*
 * One programme-guide entry read by Gson: start and end stay as strings, while start_timestamp and
 * stop_timestamp arrive as Long values, giving a numeric form beside the text.
 */
package com.renbelio.unitvultralite.models

import com.google.gson.annotations.SerializedName

data class EpgListing(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("start") val start: String,
    @SerializedName("end") val end: String,
    @SerializedName("description") val description: String,
    @SerializedName("start_timestamp") val startTimestamp: Long,
    @SerializedName("stop_timestamp") val stopTimestamp: Long
)
