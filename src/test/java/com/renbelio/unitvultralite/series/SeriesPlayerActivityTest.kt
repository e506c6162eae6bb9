/*
 * Builds SeriesPlayerActivity from intents and checks the playlist it loads into its player: the
 * current episode's URL first, then queued or next episodes. It also checks the resume position
 * and what RecentManager records when the activity is torn down. Every test shares the login
 * written in setUp and a MockWebServer with a single non-media reply queued. The exception is the
 * last test, which swaps in a dispatcher that serves real WAV data slowly so the player can finish
 * the first episode and move on. tocar sets episode 50101 of series 501 and lets each test add or
 * override extras.
 */
package com.renbelio.unitvultralite.series

import android.content.Context
import android.content.Intent
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import com.renbelio.unitvultralite.R
import com.renbelio.unitvultralite.activities.SeriesPlayerActivity
import com.renbelio.unitvultralite.activities.SeriesPlayerActivity as P
import com.renbelio.unitvultralite.movies.wav
import com.renbelio.unitvultralite.waitUntil
import com.renbelio.unitvultralite.models.Series
import com.renbelio.unitvultralite.utils.CacheManager
import com.renbelio.unitvultralite.utils.RecentManager
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class SeriesPlayerActivityTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()
    private val server = MockWebServer()
    private lateinit var base: String

    @Before
    fun setUp() {
        // This non-media body answers the player's first request, whose path the first test reads
        // back with takeRequest.
        server.enqueue(MockResponse().setBody("not a video"))
        // url() starts the server on first use. base ends with a slash, which the expected URLs
        // rely on.
        base = server.url("/").toString()
        ctx.getSharedPreferences("UnitVPrefs", Context.MODE_PRIVATE).edit().putString("baseUrl", base)
            .putString("username", "demo").putString("password", "demo123").commit()
    }

    @After
    fun tearDown() = server.shutdown()

    /**
     * The extras lambda runs after the defaults, so a putExtra with the same key replaces a
     * default, as the last test does for the extension.
     */
    private fun tocar(extras: Intent.() -> Unit): ActivityController<SeriesPlayerActivity> {
        val intent = Intent(ctx, P::class.java).putExtra(P.EXTRA_EP_ID, 50101).putExtra(P.EXTRA_EP_EXT, ".mp4")
            .putExtra(P.EXTRA_EP_TITLE, "O Cais").putExtra(P.EXTRA_SERIES_ID, 501).apply(extras)
        return Robolectric.buildActivity(P::class.java, intent).setup()
    }

    /**
     * Lists every media item's URI in playlist order.
     */
    private fun Player.uris() = (0 until mediaItemCount).map { getMediaItemAt(it).localConfiguration!!.uri.toString() }
    private fun SeriesPlayerActivity.player() = findViewById<PlayerView>(R.id.playerViewSeries).player!!

    @Test
    fun playsTheEpisodeUrlThenTheQueueSkippingTheCurrentAndCountingOnlyCompleteEntries() {
        val player = tocar {
            // The queue repeats the current id 50101 and has three extensions but only two titles.
            // The test expects 50101 to be skipped and 50103 to be dropped for lacking a title,
            // leaving two items; "mp4" and ".mkv" both come out with one dot.
            putExtra(P.EXTRA_QUEUE_IDS, intArrayOf(50101, 50102, 50103))
            putStringArrayListExtra(P.EXTRA_QUEUE_EXTS, arrayListOf("mp4", ".mkv", "mp4"))
            putStringArrayListExtra(P.EXTRA_QUEUE_TITLES, arrayListOf("O Cais", "A Testemunha"))
        }.get().player()
        assertEquals(listOf("${base}series/demo/demo123/50101.mp4", "${base}series/demo/demo123/50102.mkv"), player.uris())
        assertTrue(player.playWhenReady)
        // The player's first request is for the current episode's URL.
        assertEquals("/series/demo/demo123/50101.mp4", server.takeRequest(5, TimeUnit.SECONDS)!!.path)
        player.seekToNextMediaItem()
        // mediaId is the episode id as a string.
        assertEquals("50102", player.currentMediaItem!!.mediaId)
    }

    @Test
    fun withoutAQueueTheNextEpisodeFollowsAndWithoutAnIdTheScreenCloses() {
        // With no EXTRA_QUEUE_IDS, the next-episode extras supply the second playlist item, and
        // "mkv" without a dot gains one in the URL.
        val player = tocar { putExtra(P.EXTRA_NEXT_EP_ID, 50201).putExtra(P.EXTRA_NEXT_EP_EXT, "mkv") }.get().player()
        assertEquals("${base}series/demo/demo123/50201.mkv", player.uris()[1])

        // An intent without an episode id is expected to finish the activity during setup.
        val semId = Robolectric.buildActivity(P::class.java, Intent(ctx, P::class.java)).setup().get()
        assertTrue(semId.isFinishing)
    }

    @Test
    fun resumesTheSavedPositionAndRecordsEpisodeAndSeriesProgressOnLeaving() {
        // The cached series supplies the name the series progress record is expected to carry.
        CacheManager.saveSeries(ctx, listOf(Series(501, "Cidade Sombria", null, "20", null)))
        // A resume point stored under ep_ plus the episode id is expected as the starting
        // position.
        ctx.getSharedPreferences("series_resume", Context.MODE_PRIVATE).edit().putLong("ep_50101", 60_000).commit()
        val controller = tocar { putExtra(P.EXTRA_SEASON_NUM, 1).putExtra(P.EXTRA_EPISODE_NUM, 1) }
        assertEquals(60_000, controller.get().player().currentPosition)

        // Teardown is expected to write episode progress with the series, season and episode
        // numbers passed in, and to keep the resume point at 60,000.
        controller.pause().stop().destroy()
        val episodio = RecentManager.getEpisodeProgress(ctx, 50101)!!
        assertEquals(501, episodio.seriesId)
        assertEquals(Triple(60_000L, 1, 1), Triple(episodio.lastPosition, episodio.seasonNum, episodio.episodeNum))
        assertEquals("Cidade Sombria", RecentManager.getSeriesProgress(ctx, 501)!!.name)
        assertEquals(60_000, ctx.getSharedPreferences("series_resume", Context.MODE_PRIVATE).getLong("ep_50101", 0))
    }

    @Test
    fun theQueueAdvancesRecordingEachEpisodeUnderItsOwnIdAndKeepsItsPlaceAfterLeavingAndReturning() {
        // The first episode lasts 1 s, the next ones a minute; served slowly, so the player stays where it got to.
        server.dispatcher = object : Dispatcher() {
            // One second of WAV is 8,044 bytes, about two seconds at 4,096 bytes per second. A
            // minute is 480,044 bytes, close to two minutes to arrive, so the second episode is
            // still loading when checked.
            override fun dispatch(request: RecordedRequest) = MockResponse()
                .setBody(Buffer().write(wav(if ("50101" in request.path!!) 1 else 60))).throttleBody(4096, 1, TimeUnit.SECONDS)
        }
        val controller = tocar {
            // "wav" replaces the default ".mp4" for the current episode, and the queue ids no
            // longer include it.
            putExtra(P.EXTRA_EP_EXT, "wav").putExtra(P.EXTRA_EPISODE_NUM, 1).putExtra(P.EXTRA_QUEUE_IDS, intArrayOf(50102, 50103))
            putStringArrayListExtra(P.EXTRA_QUEUE_EXTS, arrayListOf("wav", "wav"))
            putStringArrayListExtra(P.EXTRA_QUEUE_TITLES, arrayListOf("A Testemunha", "Maré Alta"))
        }
        val player = controller.get().player()
        // This wait relies on the one-second first episode ending and the player advancing on its
        // own.
        waitUntil("second episode") { player.currentMediaItem!!.mediaId == "50102" }
        // Stopping and restarting must not rebuild the playlist: index 1 with id 50102 shows the
        // player kept its place.
        controller.pause().stop().start().resume()
        assertEquals(listOf(1, "50102"), listOf(player.currentMediaItemIndex, player.currentMediaItem!!.mediaId))

        controller.pause().stop().destroy()
        // The finished first episode is expected at 100 percent. The queued episode is recorded
        // under its own id, with its title from the queue and episode number 2, one past
        // EXTRA_EPISODE_NUM.
        assertEquals(100, RecentManager.getEpisodeProgress(ctx, 50101)!!.progress)
        val segundo = RecentManager.getEpisodeProgress(ctx, 50102)!!
        assertEquals(listOf("A Testemunha", 2), listOf(segundo.title, segundo.episodeNum))
    }
}
