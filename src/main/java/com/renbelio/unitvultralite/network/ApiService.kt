/*
 * Declares every HTTP call the app makes as Retrofit suspend functions, returning Response so
 * callers check isSuccessful and read body() themselves. Network failures are thrown from the
 * suspend call. Subscriber calls carry username and password as query parameters on every request
 * and fix the action in the path. Retrofit appends the other @Query values, leaving out any that
 * are null.
 */
package com.renbelio.unitvultralite.network

import com.renbelio.unitvultralite.models.AppConfigResponse
import com.renbelio.unitvultralite.models.DeviceRecoveryResponse
import com.renbelio.unitvultralite.models.EpgResponse
import com.renbelio.unitvultralite.models.EsportesResponse
import com.renbelio.unitvultralite.models.LiveCategory
import com.renbelio.unitvultralite.models.LiveStream
import com.renbelio.unitvultralite.models.Series
import com.renbelio.unitvultralite.models.SeriesCategory
import com.renbelio.unitvultralite.models.SeriesInfoResponse
import com.renbelio.unitvultralite.models.VodCategory
import com.renbelio.unitvultralite.models.VodInfoResponse
import com.renbelio.unitvultralite.models.VodStream
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * player_api.php calls go to the subscriber's IPTV server; api.php calls go to the panel (or the old
 * sports host), so those are made through RetrofitClient.getApiForUrl with that host's base URL.
 */
interface ApiService {

    /** The raw user_info/server_info reply; callers parse it themselves. */
    @GET("player_api.php")
    suspend fun getUserInfo(
        @Query("username") username: String,
        @Query("password") password: String
    ): Response<ResponseBody>

    /**
     * Every live category of the account.
     */
    @GET("player_api.php?action=get_live_categories")
    suspend fun getLiveCategories(
        @Query("username") username: String,
        @Query("password") password: String
    ): Response<List<LiveCategory>>

    /**
     * With categoryId null, the category_id parameter is left out and the reply covers all
     * channels.
     */
    @GET("player_api.php?action=get_live_streams")
    suspend fun getLiveStreams(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("category_id") categoryId: String? = null
    ): Response<List<LiveStream>>

    /**
     * Every VOD category of the account.
     */
    @GET("player_api.php?action=get_vod_categories")
    suspend fun getVodCategories(
        @Query("username") username: String,
        @Query("password") password: String
    ): Response<List<VodCategory>>

    /**
     * With categoryId null, all films come back in one reply.
     */
    @GET("player_api.php?action=get_vod_streams")
    suspend fun getVodStreams(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("category_id") categoryId: String? = null
    ): Response<List<VodStream>>

    /**
     * Every series category of the account.
     */
    @GET("player_api.php?action=get_series_categories")
    suspend fun getSeriesCategories(
        @Query("username") username: String,
        @Query("password") password: String
    ): Response<List<SeriesCategory>>

    /**
     * With categoryId null, all series come back in one reply.
     */
    @GET("player_api.php?action=get_series")
    suspend fun getSeries(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("category_id") categoryId: String? = null
    ): Response<List<Series>>

    /**
     * Details of one film by its stream id. See VodInfoResponse for the fields a server may fill.
     */
    @GET("player_api.php?action=get_vod_info")
    suspend fun getVodInfo(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("vod_id") vodId: Int
    ): Response<VodInfoResponse>

    /**
     * Seasons and episodes of one series. Episodes come keyed by season number as text.
     */
    @GET("player_api.php?action=get_series_info")
    suspend fun getSeriesInfo(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("series_id") seriesId: Int
    ): Response<SeriesInfoResponse>

    /**
     * With limit null, the parameter is left out and the server picks how many listings to return.
     */
    @GET("player_api.php?action=get_short_epg")
    suspend fun getShortEpg(
        @Query("username") username: String,
        @Query("password") password: String,
        @Query("stream_id") streamId: Int,
        @Query("limit") limit: Int? = null
    ): Response<EpgResponse>

    /** Panel: {"type":"login1"} as raw text. */
    @GET("api.php?action=get_login_type")
    suspend fun getLoginType(): Response<ResponseBody>

    /** Panel: the server list (dns_list) and the app's branding. */
    @GET("api.php?action=get_app_config")
    suspend fun getAppConfig(): Response<AppConfigResponse>

    /** Panel: the account saved for this device id, if any. */
    @GET("api.php?action=device_recovery")
    suspend fun getDeviceRecovery(@Query("device_id") deviceId: String): Response<DeviceRecoveryResponse>

    /** Old sports host: {"success":..,"events":[..]}. */
    @GET("api.php?action=get_esportes")
    suspend fun getEsportesData(): Response<EsportesResponse>
}
