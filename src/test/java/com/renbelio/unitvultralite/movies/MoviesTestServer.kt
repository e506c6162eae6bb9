/*
 * Stands up a MockWebServer for the movie tests and points the app at it in two ways: through the
 * unitv.panel.url system property, and through login preferences holding a base URL and demo
 * credentials. start must run before the screen or activity under test is built, and stop clears
 * the property and shuts the server down. The top-level helpers build VodStream values,
 * epoch-second strings and a WAV body, and read titles or the next started screen from views the
 * tests already hold.
 */
package com.renbelio.unitvultralite.movies

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renbelio.unitvultralite.R
import com.renbelio.unitvultralite.models.VodStream
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.util.concurrent.TimeUnit
import okio.Buffer
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The IPTV server for the movie tests: get_vod_info replies by id, /movie/ media served slowly (by default no playable video). */
class MoviesTestServer(private val vodInfo: Map<Int, String> = emptyMap(), private val media: ByteArray = "nao e video".toByteArray()) {
    val server = MockWebServer()
    /**
     * Filled from the server's dispatch thread and read by the tests' waits, hence the
     * synchronized list. It records every request path, including those answered with 404.
     */
    val paths: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())
    val ctx: Context = RuntimeEnvironment.getApplication()

    fun start(): MoviesTestServer {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.path!!
                paths += path
                // The vod_id query parameter picks the reply. A missing or non-numeric id, or one
                // absent from vodInfo, gives null and falls through to the later cases.
                val info = vodInfo[request.requestUrl?.queryParameter("vod_id")?.toIntOrNull()]
                // Info requests with a known id get their JSON, /movie/ paths stream the media at
                // 16,384 bytes per second, and everything else gets a 404.
                return when {
                    "get_vod_info" in path && info != null -> MockResponse().setBody(info)
                    // Slow, so the player stays buffering where it was put.
                    path.startsWith("/movie/") -> MockResponse().setBody(Buffer().write(media)).throttleBody(16_384, 1, TimeUnit.SECONDS)
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        server.start()
        // The panel URL drops the trailing slash, while the stored baseUrl keeps it.
        System.setProperty("unitv.panel.url", server.url("/").toString().trimEnd('/'))
        // commit writes synchronously, so the login is stored before start returns and the screen
        // is built.
        ctx.getSharedPreferences("UnitVPrefs", Context.MODE_PRIVATE).edit().putString("username", "demo")
            .putString("password", "demo123").putString("baseUrl", server.url("/").toString()).commit()
        return this
    }

    fun stop() {
        // Clearing the property keeps this server's address from reaching later tests in the same
        // JVM.
        System.clearProperty("unitv.panel.url")
        server.shutdown()
    }
}

/**
 * Fills only the fields the tests vary and leaves the rest null. The extension is always mp4, and
 * the default name is "Filme" followed by the id.
 */
fun vod(id: Int, cat: String, added: String?, r5: Double? = null, rating: String? = null, name: String = "Filme $id") =
    VodStream(id, name, null, cat, added, "mp4", rating, r5, null, null)

/**
 * Returns epoch seconds d days before now, as a string; for example, daysAgo(1) is the current
 * second minus 86400.
 */
fun daysAgo(d: Int) = (System.currentTimeMillis() / 1000 - d * 86400L).toString()

/** Titles of the items a list shows (item layouts: item_poster, item_destaque; or a plain TextView). */
fun titulos(rv: RecyclerView): List<String> = (0 until rv.childCount).map { i ->
    val item = rv.getChildAt(i)
    ((item as? TextView) ?: item.findViewById<TextView?>(R.id.txtNome) ?: item.findViewById(R.id.tvTitle)).text.toString()
}

/**
 * Uses the same title lookup as titulos and returns the first attached item whose text equals
 * titulo. first throws if none matches.
 */
fun item(rv: RecyclerView, titulo: String): View = (0 until rv.childCount).map { rv.getChildAt(it) }
    .first { ((it as? TextView) ?: it.findViewById<TextView?>(R.id.txtNome) ?: it.findViewById(R.id.tvTitle)).text == titulo }


/** A WAV file ExoPlayer can read the duration of (8 kHz, 8-bit mono silence). */
fun wav(seconds: Int): ByteArray {
    // For seconds = 100, n = 800,000 data bytes, one per sample at 8,000 samples per second. The
    // header declares 36 + n bytes after the RIFF size field, then a 16-byte PCM fmt chunk with 1
    // channel, 8,000 Hz, 8,000 bytes per second, block align 1 and 8 bits. Every sample is 128,
    // the unsigned 8-bit midpoint.
    val n = 8000 * seconds
    return Buffer().writeUtf8("RIFF").writeIntLe(36 + n).writeUtf8("WAVEfmt ").writeIntLe(16).writeShortLe(1).writeShortLe(1)
        .writeIntLe(8000).writeIntLe(8000).writeShortLe(1).writeShortLe(8).writeUtf8("data").writeIntLe(n)
        .write(ByteArray(n) { 128.toByte() }).readByteArray()
}


/**
 * Robolectric returns the next intent started from act and removes it, so successive calls see
 * successive screens, or null once none is left.
 */
fun proximaTela(act: Activity) = shadowOf(act).nextStartedActivity
