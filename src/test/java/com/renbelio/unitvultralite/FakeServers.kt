package com.renbelio.unitvultralite

import android.os.Looper
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.Shadows.shadowOf

/**
 * One MockWebServer standing in for both the panel (api.php, set as unitv.panel.url) and the
 * IPTV server (player_api.php, at baseUrl).
 */
class FakeServers : Dispatcher() {
    var loginType = "login1"
    var status = "Active"
    var auth = 1
    var canais = 6
    var recovery: String? = null
    @Volatile var iptvRequests = 0

    val server = MockWebServer().also { it.dispatcher = this; it.start() }
    val baseUrl: String = server.url("/").toString()

    init {
        System.setProperty("unitv.panel.url", baseUrl.trimEnd('/'))
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val action = url.queryParameter("action")
        if (url.encodedPath == "/player_api.php") iptvRequests++
        val body = when (url.encodedPath) {
            "/api.php" -> when (action) {
                "get_login_type" -> """{"type":"$loginType"}"""
                "get_app_config" -> """{"dns_list":["$baseUrl"],"app_config":{"logo_url":"","app_name":"T","version":"1"}}"""
                "device_recovery" -> recovery
                else -> null
            }
            "/player_api.php" -> when (action) {
                null -> if (auth == 0) """{"user_info":{"auth":0}}""" else
                    """{"user_info":{"username":"demo","password":"demo123","auth":1,"status":"$status","exp_date":"${System.currentTimeMillis() / 1000 + 86400}"}}"""
                "get_live_streams" -> (1..canais).joinToString(",", "[", "]") { """{"stream_id":$it,"name":"Canal $it","category_id":"1"}""" }
                "get_vod_streams" -> """[{"stream_id":1,"name":"Filme","category_id":"1"}]"""
                "get_series" -> """[{"series_id":1,"name":"Série","category_id":"1"}]"""
                else -> """[{"category_id":"1","category_name":"Geral","parent_id":0}]"""
            }
            else -> null
        } ?: return MockResponse().setResponseCode(404)
        return MockResponse().setBody(body)
    }
}

/** Runs the main looper until cond holds (coroutines on Dispatchers.IO run on real threads), at most ~5 s. */
fun waitUntil(cond: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!cond() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(50)
    }
    shadowOf(Looper.getMainLooper()).idle()
}
