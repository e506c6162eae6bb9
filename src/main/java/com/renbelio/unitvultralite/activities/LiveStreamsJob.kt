/*
 * Requests the live stream list from the shared RetrofitClient API, forwarding user and pass
 * unchanged.
 */
package com.renbelio.unitvultralite.activities

import com.renbelio.unitvultralite.models.LiveStream
import com.renbelio.unitvultralite.network.RetrofitClient
import retrofit2.Response

/**
 * Returns the raw Response, so callers read the status and body themselves.
 */
internal suspend fun liveStreamsJob(user: String, pass: String): Response<List<LiveStream>> =
    RetrofitClient.api.getLiveStreams(user, pass)
