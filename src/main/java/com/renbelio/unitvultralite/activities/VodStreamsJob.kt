/*
 * Requests the VOD stream list from the shared RetrofitClient API with the given credentials.
 */
package com.renbelio.unitvultralite.activities

import com.renbelio.unitvultralite.models.VodStream
import com.renbelio.unitvultralite.network.RetrofitClient
import retrofit2.Response

/**
 * Callers check the Response status before using its body.
 */
internal suspend fun vodStreamsJob(user: String, pass: String): Response<List<VodStream>> =
    RetrofitClient.api.getVodStreams(user, pass)
