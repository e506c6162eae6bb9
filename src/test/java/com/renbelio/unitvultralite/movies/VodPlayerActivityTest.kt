/*
 * Opens the movie player with a stored resume point against MoviesTestServer serving a 100-second
 * WAV slowly. It checks the media URL built from the login, the resume position, the favourite
 * toggle, and what is saved when the activity is torn down. abrir starts the server before writing
 * the resume point and building the activity, because the test expects the login and the saved
 * position to be in place when setup() runs.
 */
package com.renbelio.unitvultralite.movies

import android.content.Context
import android.content.Intent
import android.view.View
import androidx.media3.ui.PlayerView
import com.renbelio.unitvultralite.R
import com.renbelio.unitvultralite.waitUntil
import com.renbelio.unitvultralite.activities.VodPlayerActivity
import com.renbelio.unitvultralite.utils.FavoritesManager
import com.renbelio.unitvultralite.utils.RecentManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class VodPlayerActivityTest {
    /**
     * At 16,384 bytes per second the 800,044-byte WAV takes about 49 seconds to arrive. The tests
     * expect the position to stay at the resume point while they check it.
     */
    private val srv = MoviesTestServer(media = wav(100))
    private val resume get() = srv.ctx.getSharedPreferences("vod_resume", Context.MODE_PRIVATE)

    @After
    fun stop() = srv.stop()

    private fun abrir(savedMs: Long) = srv.start().let {
        resume.edit().putLong("vod_7", savedMs).commit()
        Robolectric.buildActivity(VodPlayerActivity::class.java, Intent(srv.ctx, VodPlayerActivity::class.java)
            .putExtra("extra_vod_id", 7).putExtra("extra_vod_name", "Filme 7").putExtra("extra_vod_ext", ".mkv")).setup()
    }

    @Test
    fun playsTheMovieUrlFromTheLoginResumesTogglesFavouriteAndSavesProgressOnLeaving() {
        val ctl = abrir(60_000)
        val player = ctl.get().findViewById<PlayerView>(R.id.playerView).player!!
        // The ".mkv" extra ends up with a single dot in the URL, after the demo username and
        // password taken from the preferences.
        assertEquals(srv.server.url("/movie/demo/demo123/7.mkv").toString(), player.currentMediaItem!!.localConfiguration!!.uri.toString())
        waitUntil("media request") { "/movie/demo/demo123/7.mkv" in srv.paths }
        waitUntil("duration") { player.duration == 100_000L }
        assertEquals(60_000L, player.currentPosition)

        val fav = ctl.get().findViewById<View>(R.id.btnFavVod)
        fav.performClick()
        assertTrue(FavoritesManager.isFavoriteMovie(srv.ctx, "7"))
        fav.performClick()
        assertFalse(FavoritesManager.isFavoriteMovie(srv.ctx, "7"))

        // With 60,000 of 100,000 ms played, progress is 60,000 * 100 / 100,000 = 60, and the
        // resume point is kept.
        ctl.pause().stop().destroy()
        assertEquals(60_000L, resume.getLong("vod_7", -1))
        val recent = RecentManager.getRecentMovie(srv.ctx, 7)!!
        assertEquals(listOf(60_000L, 100_000L, 60L), listOf(recent.lastPosition, recent.duration, recent.progress.toLong()))
    }

    @Test
    fun leavingPastNinetyFivePercentResetsTheResumePointAndCountsAsWatched() {
        // 97,000 of 100,000 ms is 97 percent, above 95, so leaving is expected to reset the resume
        // point to 0 and record 100 percent.
        val ctl = abrir(97_000)
        val player = ctl.get().findViewById<PlayerView>(R.id.playerView).player!!
        waitUntil("duration") { player.duration == 100_000L }
        ctl.pause().stop().destroy()
        assertEquals(0L, resume.getLong("vod_7", -1))
        assertEquals(100, RecentManager.getRecentMovie(srv.ctx, 7)!!.progress)
    }
}
