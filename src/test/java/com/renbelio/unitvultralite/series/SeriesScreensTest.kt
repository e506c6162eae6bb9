/*
 * Covers the series screens using cached categories and series, plus a MockWebServer for
 * get_series_info. The screens are the series rows inside the main screen, the SeriesActivity grid
 * for favourites, a category or the recent filter, and SeriesDetalheActivity with its seasons, its
 * episodes and the player intent it builds. setUp caches two categories, Netflix with series 501
 * and 502 and Disney+ with 503, and points the panel property and login preferences at the server.
 * The detail tests queue exactly one reply through abrirDetalhe before building the activity. They
 * then read the intent the episode list starts to learn the episode, its season and what follows
 * it.
 */
package com.renbelio.unitvultralite.series

import android.content.Context
import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.renbelio.unitvultralite.R
import com.renbelio.unitvultralite.activities.MainActivity
import com.renbelio.unitvultralite.waitUntil
import com.renbelio.unitvultralite.activities.SeriesActivity
import com.renbelio.unitvultralite.activities.SeriesDetalheActivity
import com.renbelio.unitvultralite.activities.SeriesPlayerActivity as P
import com.renbelio.unitvultralite.fragments.SeriesDetalheFragment
import com.renbelio.unitvultralite.models.Series
import com.renbelio.unitvultralite.models.SeriesCategory
import com.renbelio.unitvultralite.utils.CacheManager
import com.renbelio.unitvultralite.utils.FavoritesManager
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * Returns the view bound at adapter position pos. The !! fails when that position has no bound
 * holder yet, which is why the tests wait for findViewHolderForAdapterPosition before tapping.
 */
fun RecyclerView.item(pos: Int): View = findViewHolderForAdapterPosition(pos)!!.itemView

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h720dp-land")
class SeriesScreensTest {
    private val ctx: Context = RuntimeEnvironment.getApplication()
    /**
     * cidade is the series the detail tests open, with id 501 in category 20, and dragoes is the
     * only series in category 21.
     */
    private val cidade = Series(501, "Cidade Sombria", null, "20", "2023-03-10")
    private val dragoes = Series(503, "Dragões", null, "21", null)
    private val server = MockWebServer()

    @Before
    fun setUp() {
        CacheManager.saveSeriesCategories(ctx, listOf(SeriesCategory("20", "Netflix", 0), SeriesCategory("21", "Disney+", 0)))
        CacheManager.saveSeries(ctx, listOf(cidade, Series(502, "Cozinha", null, "20", null), dragoes))
        // The server starts on this url() call. The panel property drops the trailing slash that
        // the stored baseUrl keeps.
        System.setProperty("unitv.panel.url", server.url("/").toString().trimEnd('/'))
        ctx.getSharedPreferences("UnitVPrefs", Context.MODE_PRIVATE).edit().putString("baseUrl", server.url("/").toString())
            .putString("username", "demo").putString("password", "demo123").commit()
    }

    @After
    fun tearDown() {
        // Clearing the property keeps this server's address from reaching later tests.
        System.clearProperty("unitv.panel.url")
        server.shutdown()
    }

    @Test
    fun seriesSectionFillsRowsLazilyOpensDetailAndVerTodos() {
        val host = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        host.findViewById<View>(R.id.btnSeries).performClick()
        // Lets the fragment change posted by the button run before the list is looked up.
        shadowOf(getMainLooper()).idle()
        val rv = host.findViewById<RecyclerView>(R.id.rvCategorias)
        val linha = { i: Int -> rv.item(i).findViewById<RecyclerView>(R.id.rvFilmesCategoria) }
        // Two rows are expected, Netflix with 501 and 502 and Disney+ with 503, matching the
        // category ids in the cache.
        waitUntil { rv.adapter!!.itemCount == 2 && linha(0).adapter!!.itemCount == 2 && linha(1).adapter!!.itemCount == 1 }

        rv.item(0).findViewById<TextView>(R.id.txtVerTodos).performClick()
        val verTodos = shadowOf(host).nextStartedActivity
        assertEquals(SeriesActivity::class.java.name, verTodos.component!!.className)
        assertEquals("20", verTodos.getStringExtra("SELECTED_CATEGORY_ID"))

        // Tapping Dragões is expected to put a detail fragment into the same activity, carrying
        // the series as its "serie" argument.
        linha(1).item(0).performClick()
        shadowOf(getMainLooper()).idle()
        val detalhe = host.supportFragmentManager.findFragmentById(R.id.fragment_container) as SeriesDetalheFragment
        assertEquals(dragoes, detalhe.requireArguments().getSerializable("serie"))
    }

    @Test
    fun seriesActivityShowsFavoritesFirstThenTheRequestedCategoryAndOpensDetail() {
        // With no category extra, the grid is expected to hold only the favourite, 503.
        FavoritesManager.addFavoriteSeries(ctx, "503")
        val favoritos = Robolectric.buildActivity(SeriesActivity::class.java).setup().get()
        val grade = favoritos.findViewById<RecyclerView>(R.id.rvSeries)
        waitUntil { grade.adapter!!.itemCount == 1 && grade.findViewHolderForAdapterPosition(0) != null }
        grade.item(0).performClick()
        val aberta = shadowOf(favoritos).nextStartedActivity
        assertEquals(SeriesDetalheActivity::class.java.name, aberta.component!!.className)
        // The detail screen receives the tapped series as a Serializable extra equal to dragoes.
        assertEquals(dragoes, aberta.getSerializableExtra("serie"))

        // Category 20 holds 501 and 502, so two items are expected.
        val intent = Intent(ctx, SeriesActivity::class.java).putExtra("SELECTED_CATEGORY_ID", "20")
        val netflix = Robolectric.buildActivity(SeriesActivity::class.java, intent).setup().get()
        waitUntil { netflix.findViewById<RecyclerView>(R.id.rvSeries).adapter!!.itemCount == 2 }
    }

    /**
     * Queues the single get_series_info reply before the activity is built, because the request is
     * expected as the screen opens.
     */
    private fun abrirDetalhe(resposta: MockResponse): SeriesDetalheActivity {
        server.enqueue(resposta)
        val intent = Intent(ctx, SeriesDetalheActivity::class.java).putExtra("serie", cidade)
        return Robolectric.buildActivity(SeriesDetalheActivity::class.java, intent).setup().get()
    }

    /**
     * The seasons are out of order, and so are the episodes within season 1. The last entry has a
     * non-numeric id and no extension. The tests expect two seasons, three episodes sorted by
     * episode_num, and that entry left out.
     */
    private val info = """{"info":{"plot":"Uma detetive.","genre":"Suspense","rating":"8.2"},"episodes":{
        "2":[{"id":"50201","episode_num":1,"title":"Retorno","container_extension":"mkv"}],
        "1":[{"id":"50102","episode_num":2,"title":"A Testemunha","container_extension":"mp4"},
             {"id":"50101","episode_num":1,"title":"O Cais","container_extension":"mp4"},
             {"id":"50103","episode_num":3,"title":"Maré Alta","container_extension":"mp4"},
             {"id":"x","episode_num":4,"title":"Sem id"}]}}"""

    @Test
    fun detailShowsSeasonsAndEpisodesTogglesFavoriteAndPlaysAnEpisodeWithTheRestOfTheSeason() {
        val a = abrirDetalhe(MockResponse().setBody(info))
        val temporadas = a.findViewById<RecyclerView>(R.id.rvTemporadas)
        val episodios = a.findViewById<RecyclerView>(R.id.rvEpisodios)
        // Waits until position 2 is bound, so both item(0) and item(2) can be tapped.
        waitUntil { temporadas.adapter!!.itemCount == 2 && episodios.findViewHolderForAdapterPosition(2) != null }
        // The request carries the stored credentials and the series id of cidade.
        assertEquals("/player_api.php?action=get_series_info&username=demo&password=demo123&series_id=501", server.takeRequest().path)
        assertEquals(3, episodios.adapter!!.itemCount)
        assertEquals("1. O Cais", (episodios.item(0) as TextView).text)

        a.findViewById<View>(R.id.btnFavorito).performClick()
        assertTrue(FavoritesManager.isFavoriteSeries(ctx, "501"))
        a.findViewById<View>(R.id.btnFavorito).performClick()
        assertTrue(!FavoritesManager.isFavoriteSeries(ctx, "501"))

        // O Cais is episode 1 of season 1. Its intent names the episode, queues the rest of the
        // season after it (50102 and 50103, with titles in the same order), and gives the first
        // queued episode as the next one.
        episodios.item(0).performClick()
        val play = shadowOf(a).nextStartedActivity
        assertEquals(P::class.java.name, play.component!!.className)
        assertEquals(50101, play.getIntExtra(P.EXTRA_EP_ID, 0))
        assertEquals("mp4", play.getStringExtra(P.EXTRA_EP_EXT))
        assertEquals("O Cais", play.getStringExtra(P.EXTRA_EP_TITLE))
        assertEquals(listOf(501, 1, 1), listOf(P.EXTRA_SERIES_ID, P.EXTRA_SEASON_NUM, P.EXTRA_EPISODE_NUM).map { play.getIntExtra(it, 0) })
        assertArrayEquals(intArrayOf(50102, 50103), play.getIntArrayExtra(P.EXTRA_QUEUE_IDS))
        assertEquals(listOf("A Testemunha", "Maré Alta"), play.getStringArrayListExtra(P.EXTRA_QUEUE_TITLES))
        assertEquals(50102, play.getIntExtra(P.EXTRA_NEXT_EP_ID, 0))
    }

    @Test
    fun lastEpisodeOfASeasonHasNoQueueAndItsNextIsTheFirstOfTheFollowingSeason() {
        val a = abrirDetalhe(MockResponse().setBody(info))
        val temporadas = a.findViewById<RecyclerView>(R.id.rvTemporadas)
        val episodios = a.findViewById<RecyclerView>(R.id.rvEpisodios)
        waitUntil { episodios.findViewHolderForAdapterPosition(2) != null }
        // Maré Alta is the last episode of season 1, so the queue is empty and the next episode
        // comes from season 2: 50201 with its mkv extension.
        episodios.item(2).performClick()
        val ultimo = shadowOf(a).nextStartedActivity
        assertEquals(0, ultimo.getIntArrayExtra(P.EXTRA_QUEUE_IDS)!!.size)
        assertEquals(50201, ultimo.getIntExtra(P.EXTRA_NEXT_EP_ID, 0))
        assertEquals("mkv", ultimo.getStringExtra(P.EXTRA_NEXT_EP_EXT))

        // Position 1 is season 2, placed after season 1 despite the JSON order.
        temporadas.item(1).performClick()
        waitUntil { episodios.adapter!!.itemCount == 1 && episodios.findViewHolderForAdapterPosition(0) != null }
        episodios.item(0).performClick()
        val final = shadowOf(a).nextStartedActivity
        assertEquals(2, final.getIntExtra(P.EXTRA_SEASON_NUM, 0))
        // The only episode of the last season has nothing after it, so the next-episode id is
        // expected to be absent or -1.
        assertEquals(-1, final.getIntExtra(P.EXTRA_NEXT_EP_ID, -1))
    }

    @Test
    fun detailShowsAnErrorWhenTheServerRefuses() {
        // A 404 for get_series_info must show the error text and hide the loading view.
        val a = abrirDetalhe(MockResponse().setResponseCode(404))
        val erro = a.findViewById<TextView>(R.id.txtErro)
        waitUntil { erro.visibility == View.VISIBLE }
        assertEquals("Erro ao carregar episódios", erro.text)
        assertEquals(View.GONE, a.findViewById<View>(R.id.loadingView).visibility)
    }

    @Test
    fun recentesKeepsATitleReleasedLateInThePreviousYear() {
        // 364 days ago: in the year before this one on all but a day or two, so reading only its year misses the window.
        CacheManager.saveSeries(ctx, listOf(cidade, Series(504, "Estreia", null, "20", java.time.LocalDate.now().minusDays(364).toString())))
        // "recent" as the category id asks for the recent filter. The cache now holds only cidade
        // and Estreia, and only one of them is expected in the grid.
        val intent = Intent(ctx, SeriesActivity::class.java).putExtra("SELECTED_CATEGORY_ID", "recent")
        val grade = Robolectric.buildActivity(SeriesActivity::class.java, intent).setup().get().findViewById<RecyclerView>(R.id.rvSeries)
        waitUntil("recent title") { grade.adapter!!.itemCount == 1 }
    }
}
