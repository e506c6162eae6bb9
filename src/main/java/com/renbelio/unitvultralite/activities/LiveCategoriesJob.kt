/*
 * Fetches live categories for the given credentials through the shared Retrofit API, returning the
 * raw response so the caller checks success itself.
 */
package com.renbelio.unitvultralite.activities

import com.renbelio.unitvultralite.models.LiveCategory
import com.renbelio.unitvultralite.network.RetrofitClient
import retrofit2.Response

internal class LiveCategoriesJob(private val user: String, private val pass: String) {
    suspend fun run(): Response<List<LiveCategory>> = RetrofitClient.api.getLiveCategories(user, pass)
}
