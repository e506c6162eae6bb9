/*
 * Requests the series list from the shared RetrofitClient API with the given credentials.
 */
package com.renbelio.unitvultralite.activities

import com.renbelio.unitvultralite.models.Series
import com.renbelio.unitvultralite.network.RetrofitClient
import retrofit2.Response

/**
 * Suspends, so it must be called from a coroutine.
 */
internal suspend fun seriesJob(user: String, pass: String): Response<List<Series>> =
    RetrofitClient.api.getSeries(user, pass)
