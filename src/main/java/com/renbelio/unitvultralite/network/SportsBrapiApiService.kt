/*
 * Retrofit endpoint for the panel's sports games: a GET to a full URL, by default UrlManager's
 * sport address, returning the event list.
 */
package com.renbelio.unitvultralite.network

import com.renbelio.unitvultralite.models.SportsBrapiEvent
import com.renbelio.unitvultralite.utils.UrlManager
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Url

interface SportsBrapiApiService {

    /** The panel's games list (api/sport.php): a JSON array of events. */
    @GET
    suspend fun getJogosFromSportsBrapi(@Url url: String = UrlManager.getSportUrl()): Response<List<SportsBrapiEvent>>
}
