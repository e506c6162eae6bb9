/*
 * The tests cover the Destaques section on a 1280×800 dp screen. They check the top-10 ranking of
 * recent films and the hero panel, whose plot and IMDb rating come from get_vod_info replies that
 * MoviesTestServer returns by vod id. They also check that a film opens VodPlayerActivity and that
 * the platform cards open SeriesActivity on a matching series category. The last test holds one
 * reply back to show that a late answer does not overwrite the hero of the film that has focus.
 */
package com.renbelio.unitvultralite.movies

import android.os.Looper.getMainLooper
import androidx.recyclerview.widget.RecyclerView
import com.renbelio.unitvultralite.R
import com.renbelio.unitvultralite.texto
import com.renbelio.unitvultralite.abrirSecao
import com.renbelio.unitvultralite.waitUntil
import com.renbelio.unitvultralite.activities.SeriesActivity
import com.renbelio.unitvultralite.activities.VodPlayerActivity
import com.renbelio.unitvultralite.models.SeriesCategory
import com.renbelio.unitvultralite.utils.CacheManager
import com.squareup.picasso.PicassoProvider
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp")
class DestaquesFragmentTest {
    /**
     * The map goes from vod id to get_vod_info body. Film 3 has its rating under info and Film 1
     * under movie_data, and both are shown as IMDb ratings.
     */
    private val srv = MoviesTestServer(mapOf(
        3 to """{"info":{"plot":"Plot 3","rating":"8.1"}}""",
        1 to """{"info":{"plot":"Plot 1"},"movie_data":{"rating":"6.5"}}"""))

    @After
    fun stop() = srv.stop()

    @Test
    fun top10OfTheLast30DaysHeroWithPlotAndRatingAndTheMovieOpensThePlayer() {
        srv.start()
        // Ranked by rating5Based, then rating, then newest; older than 30 days or without a date: out; at most 9.
        val recentes = (1..10).map { vod(it, "1", daysAgo(it), if (it <= 3) 4.0 else null, if (it == 3) "8" else if (it <= 2) "7" else "$it") }
        // Every poster points to the mock server, so the poster requests appear in the recorded
        // paths.
        CacheManager.saveVodStreams(srv.ctx, (recentes + vod(11, "1", daysAgo(31), 5.0) + vod(12, "1", null, 5.0))
            .map { it.copy(streamIcon = srv.server.url("/capa.png").toString()) })
        // The manifest's PicassoProvider, which Android creates at start (Robolectric doesn't).
        Robolectric.setupContentProvider(PicassoProvider::class.java)
        val act = abrirSecao(R.id.btnDestaqueSlc)
        val top = act.findViewById<RecyclerView>(R.id.rvTop10)
        waitUntil("top 10") { top.childCount == 9 }
        // Traced through the data: 3, 1 and 2 have rating5Based 4.0, with ratings 8, 7 and 7, and
        // 1 is newer than 2. The others have none and follow by rating 10 down to 5. Film 4 falls
        // past the limit of nine, and 11 and 12 are left out.
        assertEquals(listOf(3, 1, 2, 10, 9, 8, 7, 6, 5).map { "Filme $it" }, titulos(top))
        // The rank badge counts from 1.
        assertEquals("1", texto(top.getChildAt(0), R.id.tvRankNumber))
        // Picasso joins requests for one URL that are in flight together, so the count of requests varies.
        waitUntil("posters") { "/capa.png" in srv.paths }

        // The hero starts on the first-ranked film, and its plot arrives with Film 3's
        // get_vod_info reply.
        waitUntil("plot") { texto(act.window.decorView, R.id.tvHeroOverview) == "Plot 3" }
        assertEquals("Filme 3", texto(act.window.decorView, R.id.tvHeroTitle))
        assertEquals("4.0", texto(act.window.decorView, R.id.tvHeroRating))
        // The subtitle joins the age from the date (3 days), rating5Based (4.0) and the IMDb
        // rating from the reply (8.1).
        assertEquals("3 dias atrás • ★ 4.0 • IMDb ★ 8.1", texto(act.window.decorView, R.id.tvHeroSubtitle))
        // Moving focus to a top-10 item switches the hero to that film and fetches its details.
        top.getChildAt(1).requestFocus()
        waitUntil("focused plot") { texto(act.window.decorView, R.id.tvHeroOverview) == "Plot 1" }
        assertTrue(texto(act.window.decorView, R.id.tvHeroSubtitle).endsWith("IMDb ★ 6.5"))

        item(top, "Filme 1").performClick()
        val intent = proximaTela(act)
        assertEquals(VodPlayerActivity::class.java.name, intent.component!!.className)
        assertEquals(1, intent.getIntExtra("extra_vod_id", -1))
        // The film's container extension is passed to the player along with its id.
        assertEquals("mp4", intent.getStringExtra("extra_vod_ext"))
    }

    @Test
    fun platformCardsOpenSeriesOnTheMatchingCategoryExactThenPartialThenKeyword() {
        srv.start()
        // Card 1 must choose 10 even though "Netflix Kids" also contains the same platform word,
        // and cards 2 and 4 find 20 and 30.
        CacheManager.saveSeriesCategories(srv.ctx, listOf(SeriesCategory("9", "Netflix Kids", 0), SeriesCategory("10", "Séries | Netflix", 0),
            SeriesCategory("20", "Disney Plus Séries", 0), SeriesCategory("30", "Originais Prime", 0)))
        val act = abrirSecao(R.id.btnDestaqueSlc)
        fun abrir(card: Int) = act.findViewById<android.view.View>(card).performClick().let { proximaTela(act) }
        for ((card, id) in listOf(R.id.imageCard1 to "10", R.id.imageCard2 to "20", R.id.imageCard4 to "30")) {
            val intent = abrir(card)
            assertEquals(SeriesActivity::class.java.name, intent.component!!.className)
            assertEquals(id, intent.getStringExtra("SELECTED_CATEGORY_ID"))
        }
        // With only Novelas stored, card 5 matches no category and opens SeriesActivity without a
        // category extra.
        CacheManager.saveSeriesCategories(srv.ctx, listOf(SeriesCategory("40", "Novelas", 0)))
        val semCategoria = abrir(R.id.imageCard5)
        assertEquals(SeriesActivity::class.java.name, semCategoria.component!!.className)
        assertFalse(semCategoria.hasExtra("SELECTED_CATEGORY_ID"))
    }

    @Test
    fun aLateReplyForAMovieThatLostFocusLeavesTheHeroToTheFocusedOne() {
        srv.start()
        // get_vod_info for Filme 3, the first hero, waits until Filme 1 has taken focus and shown its plot.
        val solta = CountDownLatch(1)
        val respondeu = AtomicBoolean()
        val base = srv.server.dispatcher
        srv.server.dispatcher = object : Dispatcher() {
            // The original dispatcher is wrapped, and the request reaches it unchanged once the
            // wait ends.
            override fun dispatch(request: RecordedRequest) = base.dispatch(request.also {
                if (it.requestUrl?.queryParameter("vod_id") == "3") { solta.await(); respondeu.set(true) }
            })
        }
        CacheManager.saveVodStreams(srv.ctx, listOf(vod(3, "1", daysAgo(1), 4.0), vod(1, "1", daysAgo(2), 3.0)))
        val act = abrirSecao(R.id.btnDestaqueSlc)
        val top = act.findViewById<RecyclerView>(R.id.rvTop10)
        val tela = act.window.decorView
        waitUntil("top") { top.childCount == 2 }
        top.getChildAt(1).requestFocus()
        waitUntil("focused plot") { texto(tela, R.id.tvHeroOverview) == "Plot 1" }

        solta.countDown()
        waitUntil("late reply") { respondeu.get() }
        // The sleep gives the released reply time to reach the app's callback, and idle then runs
        // whatever that callback posted to the main thread.
        Thread.sleep(1000)
        shadowOf(getMainLooper()).idle()
        assertEquals(listOf("Filme 1", "Plot 1"), listOf(texto(tela, R.id.tvHeroTitle), texto(tela, R.id.tvHeroOverview)))
        // The late reply is kept: Filme 3's plot shows at once when it is focused again.
        top.getChildAt(0).requestFocus()
        assertEquals("Plot 3", texto(tela, R.id.tvHeroOverview))
    }
}
