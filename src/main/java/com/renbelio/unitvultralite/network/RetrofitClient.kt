/*
 * Holds the app's single OkHttpClient and hands out ApiService instances over it.
 * configureRetrofit caches the service for the current IPTV server, and api returns it.
 * getApiForUrl builds a fresh service for any other host, and the sports service is built once on
 * first use.
 */
package com.renbelio.unitvultralite.network

import com.renbelio.unitvultralite.utils.UrlManager
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {

    /** One client, and its connection pool, for the APIs and the panel's images. */
    val client = OkHttpClient()

    /**
     * Volatile so a service set on an IO thread is seen by readers on other threads.
     */
    @Volatile
    private var configuredBaseUrl: String? = null
    @Volatile
    private var configuredApi: ApiService? = null

    /**
     * The IPTV server set by configureRetrofit. Until then it points at the panel, the same
     * default UrlManager.getPlayerApiUrl uses.
     */
    val api: ApiService
        get() = configuredApi ?: getApiForUrl(UrlManager.getPanelBaseUrl())

    /** Same instance as api. */
    val apiService: ApiService
        get() = api

    val sportsBrapiApiService: SportsBrapiApiService by lazy {
        // The request itself goes to UrlManager.getSportUrl() (an absolute @Url).
        retrofitFor(UrlManager.getPanelBaseUrl()).create(SportsBrapiApiService::class.java)
    }

    /**
     * baseUrl must end with "/". Called before each request; a new client is built only when the
     * URL changes.
     */
    fun configureRetrofit(baseUrl: String) {
        // Also rebuilds when no service exists yet, even if the URL is unchanged.
        if (baseUrl != configuredBaseUrl || configuredApi == null) {
            configuredApi = getApiForUrl(baseUrl)
            configuredBaseUrl = baseUrl
        }
    }

    /**
     * Builds a new Retrofit and service on every call; nothing is cached here.
     */
    fun getApiForUrl(url: String): ApiService = retrofitFor(url).create(ApiService::class.java)

    /**
     * baseUrl throws IllegalArgumentException for a URL Retrofit cannot use, and the exception
     * reaches the caller.
     */
    private fun retrofitFor(baseUrl: String): Retrofit = Retrofit.Builder()
        .baseUrl(baseUrl)
        .client(client)
        .addConverterFactory(GsonConverterFactory.create())
        .build()
}
