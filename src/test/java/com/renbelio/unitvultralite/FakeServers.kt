/*
 * Routes each request by path and action query parameter. The panel's api.php answers login type,
 * app config and device recovery, and the IPTV player_api.php answers user info and the content
 * lists. Two public paths return a tiny PNG, and anything else is a 404. Mutable fields let a test
 * shape the replies before the app calls. The helper functions drive Robolectric's main looper
 * while coroutines finish on real threads.
 */
package com.renbelio.unitvultralite

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.renbelio.unitvultralite.activities.MainActivity
import java.time.Duration
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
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
    /**
     * Thirty days ahead in epoch seconds, beyond the seven-day warning, so by default no expiry
     * alert is due.
     */
    var expDate = System.currentTimeMillis() / 1000 + 30 * 86400
    /**
     * Volatile because dispatch runs on MockWebServer threads while the test reads the count.
     */
    @Volatile var iptvRequests = 0

    val server = MockWebServer().also { it.dispatcher = this; it.start() }
    val baseUrl: String = server.url("/").toString()

    init {
        // Stored without the trailing slash, which AppLauncher appends back for the login field.
        System.setProperty("unitv.panel.url", baseUrl.trimEnd('/'))
    }

    fun close() {
        server.shutdown()
        System.clearProperty("unitv.panel.url")
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        val url = request.requestUrl!!
        val action = url.queryParameter("action")
        // Counts every player_api.php request, whatever its action.
        if (url.encodedPath == "/player_api.php") iptvRequests++
        val body = when (url.encodedPath) {
            "/api.php" -> when (action) {
                "get_login_type" -> """{"type":"$loginType"}"""
                "get_app_config" -> """{"dns_list":["$baseUrl"],"app_config":{"logo_url":"","app_name":"T","version":"1"}}"""
                "device_recovery" -> recovery
                else -> null
            }
            "/player_api.php" -> when (action) {
                // A request with no action is the account check; exp_date is sent as a JSON
                // string, and the auth 0 reply carries no status.
                null -> if (auth == 0) """{"user_info":{"auth":0}}""" else
                    """{"user_info":{"username":"demo","password":"demo123","auth":1,"status":"$status","exp_date":"$expDate"}}"""
                "get_live_streams" -> (1..canais).joinToString(",", "[", "]") { """{"stream_id":$it,"name":"Canal $it","category_id":"1"}""" }
                "get_vod_streams" -> """[{"stream_id":1,"name":"Filme","category_id":"1"}]"""
                "get_series" -> """[{"series_id":1,"name":"Série","category_id":"1"}]"""
                else -> """[{"category_id":"1","category_name":"Geral","parent_id":0}]"""
            }
            "/public/logo.png", "/public/qrcodes/qr.png" -> return MockResponse().setBody(okio.Buffer().write(PNG))
            else -> null
        } ?: return MockResponse().setResponseCode(404)
        return MockResponse().setBody(body)
    }
}

/** A 1x1 PNG. */
val PNG: ByteArray = java.util.Base64.getDecoder()
    .decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==")

/**
 * Runs the main looper and its clock until cond holds (coroutines on Dispatchers.IO run on real threads; a view not
 * laid out yet counts as false), and fails after ~10 s.
 */
fun waitUntil(what: String = "condition", cond: () -> Boolean) {
    val ok = { runCatching(cond).getOrDefault(false) }
    val end = System.currentTimeMillis() + 10_000
    while (!ok() && System.currentTimeMillis() < end) {
        // Advancing the looper clock by 50 ms lets delayed posts run, while the sleep gives IO
        // threads real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
        Thread.sleep(50)
    }
    // A final idle flushes work posted by the last state change before the assertion.
    shadowOf(Looper.getMainLooper()).idle()
    assertTrue("timeout: $what", ok())
}

/** Opens a section from its button in MainActivity's menu. */
fun abrirSecao(botao: Int): MainActivity {
    val act = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    act.findViewById<View>(botao).performClick()
    // Idling runs what the click posted before the activity is returned.
    shadowOf(Looper.getMainLooper()).idle()
    return act
}

fun texto(root: View, id: Int) = root.findViewById<TextView>(id).text.toString()
