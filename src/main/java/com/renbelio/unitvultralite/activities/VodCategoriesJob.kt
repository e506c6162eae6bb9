/*
 * Requests the VOD category list from the shared RetrofitClient API with the given credentials.
 */
package com.renbelio.unitvultralite.activities

import com.renbelio.unitvultralite.models.VodCategory
import com.renbelio.unitvultralite.network.RetrofitClient
import retrofit2.Response

/**
 * Network failures still surface as exceptions from this call.
 */
internal suspend fun vodCategoriesJob(user: String, pass: String): Response<List<VodCategory>> =
    RetrofitClient.api.getVodCategories(user, pass)
