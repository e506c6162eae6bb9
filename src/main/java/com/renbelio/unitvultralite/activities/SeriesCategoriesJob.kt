/*
 * Requests the series category list from the shared RetrofitClient API with the given credentials.
 */
package com.renbelio.unitvultralite.activities

import com.renbelio.unitvultralite.models.SeriesCategory
import com.renbelio.unitvultralite.network.RetrofitClient
import retrofit2.Response

/**
 * With a Response return type, Retrofit returns non-success HTTP statuses rather than throwing.
 */
internal suspend fun seriesCategoriesJob(user: String, pass: String): Response<List<SeriesCategory>> =
    RetrofitClient.api.getSeriesCategories(user, pass)
