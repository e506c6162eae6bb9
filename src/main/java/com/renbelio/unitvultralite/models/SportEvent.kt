package com.renbelio.unitvultralite.models

/**
 * An event as the sports list shows it. The old sports API sends these keys as they are; events
 * converted from SportsBrapiEvent leave the nullable fields other than the badges null.
 */
data class SportEvent(
    val id: String,
    val eventName: String,
    val homeTeam: String,
    val awayTeam: String,
    val homeBadge: String?,
    val awayBadge: String?,
    val date: String,
    val time: String,
    val adjustedTime: String?,
    val timeLocal: String?,
    val league: String,
    val venue: String?,
    val city: String?,
    val imageUrl: String?,
    val channels: String,
    val status: String
)
