/*
 * Wraps the epg_listings JSON array so Gson yields a list of EpgListing entries.
 */
package com.renbelio.unitvultralite.models

import com.google.gson.annotations.SerializedName

data class EpgResponse(
    @SerializedName("epg_listings") val epgListings: List<EpgListing>
)
