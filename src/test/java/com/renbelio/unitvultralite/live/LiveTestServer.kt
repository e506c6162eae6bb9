/*
 * LiveTestServer runs a MockWebServer that answers as an IPTV panel for the live TV tests, and
 * start() points the whole app at it. start() sets the panel URL property, writes credentials and
 * the base URL to UnitVPrefs, clears favourites and reconfigures RetrofitClient. It then empties
 * AppStorage and seeds CacheManager with categories and streams. The dispatcher records every
 * request path, and livePaths lets tests assert which stream URLs were requested. start() must be
 * called before any screen opens, and the caller shuts the server down afterwards.
 */
package com.renbelio.unitvultralite.live

import android.content.Context
import android.util.Base64
import androidx.lifecycle.ViewModelProvider
import com.renbelio.unitvultralite.models.LiveCategory
import com.renbelio.unitvultralite.models.LiveStream
import com.renbelio.unitvultralite.network.RetrofitClient
import com.renbelio.unitvultralite.utils.AppStorage
import com.renbelio.unitvultralite.utils.CacheManager
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.robolectric.RuntimeEnvironment

/** The IPTV server for the live TV tests: short EPG (Base64 titles) and /live/ media that no decoder can play. */
class LiveTestServer {
    val server = MockWebServer()
    /**
     * The list is synchronized because the dispatcher appends from MockWebServer threads while
     * tests read it on the main thread.
     */
    val paths: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())
    val ctx: Context get() = RuntimeEnvironment.getApplication()

    fun start(): LiveTestServer {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                paths += path
                // EPG times are relative to now. The current programme began 600 s ago and ends in
                // 1200 s, which gives "Termina em: 20 min"; the next one runs from +1200 s to
                // +3000 s.
                val now = System.currentTimeMillis() / 1000
                fun b64(s: String) = Base64.encodeToString(s.toByteArray(), Base64.NO_WRAP)
                return when {
                    "get_short_epg" in path -> MockResponse().setBody(
                        """{"epg_listings":[
                        {"id":"1","title":"${b64("Jornal <b>da Manhã</b>")}","start":"","end":"","description":"",
                         "start_timestamp":${now - 600},"stop_timestamp":${now + 1200}},
                        {"id":"2","title":"${b64("Novela")}","start":"","end":"","description":"",
                         "start_timestamp":${now + 1200},"stop_timestamp":${now + 3000}}]}""")
                    // Every /live/ request gets a short body that is not video, under an MPEG-TS
                    // content type, so the player reaches its error path.
                    path.startsWith("/live/") -> MockResponse().setBody("nao e video").setHeader("Content-Type", "video/mp2t")
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        val baseUrl = server.url("/").toString()
        // server.url("/") ends with a slash; the property is set without it.
        System.setProperty("unitv.panel.url", baseUrl.trimEnd('/'))
        // commit writes synchronously, so the values are in place before the first screen reads
        // them.
        ctx.getSharedPreferences("UnitVPrefs", Context.MODE_PRIVATE).edit().clear()
            .putString("username", "demo").putString("password", "demo123").putString("baseUrl", baseUrl)
            .commit()
        ctx.getSharedPreferences("Favorites", Context.MODE_PRIVATE).edit().clear().commit()
        RetrofitClient.configureRetrofit(baseUrl)
        // androidx keeps the first test's Application in a static factory; AndroidViewModels would get it.
        ViewModelProvider.AndroidViewModelFactory::class.java.getDeclaredField("sInstance")
            .apply { isAccessible = true }.set(null, null)
        // After a restart AppStorage is empty and the lists are only in the disk cache.
        AppStorage.categorias = emptyList()
        AppStorage.canais = emptyList()
        // Category 9 is Adultos. Stream 103 sits in Abertos and is hidden only because of its
        // name, while 901 belongs to Adultos.
        CacheManager.saveCategories(ctx, listOf(
            LiveCategory("1", "Abertos", 0), LiveCategory("2", "Esportes", 0), LiveCategory("9", "Adultos", 0)))
        CacheManager.saveStreams(ctx, listOf(
            LiveStream(101, "Canal Aberto 1", null, "1", null), LiveStream(102, "Canal Aberto 2", null, "1", null),
            LiveStream(201, "Esporte Total", null, "2", null), LiveStream(103, "Canal XXX Noite", null, "1", null),
            LiveStream(901, "Adultos 1", null, "9", null)))
        return this
    }

    /**
     * Keeps only the media requests, in arrival order and with repeats, so tests can check
     * distinct() or membership.
     */
    fun livePaths() = paths.filter { it.startsWith("/live/") }
}
