/*
 * Drives the movies section of the main screen against MoviesTestServer. The category and film
 * lists come from the cache written before each test, and get_vod_info replies feed the details
 * modal. Each test opens the section with abrir, waits for the rows to fill, finds a row by its
 * title text with linha, then taps a poster with modal and reads the dialog ShadowDialog saw last.
 * The checks cover row order, film order inside a row, detail fallbacks for missing fields,
 * favourite toggling, the start of the player and of the full list, and the PIN prompt shown
 * before an adult title.
 */
package com.renbelio.unitvultralite.movies

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.renbelio.unitvultralite.R
import com.renbelio.unitvultralite.texto
import com.renbelio.unitvultralite.abrirSecao
import com.renbelio.unitvultralite.waitUntil
import com.renbelio.unitvultralite.activities.FilmesActivity
import com.renbelio.unitvultralite.activities.VodPlayerActivity
import com.renbelio.unitvultralite.models.VodCategory
import com.renbelio.unitvultralite.utils.CacheManager
import com.renbelio.unitvultralite.utils.FavoritesManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp")
class FilmesFragmentTest {
    /**
     * Ids 1 to 4 each answer with a different shape of info. Id 1 has every field; id 2 has a
     * description, a bare year and a duration in seconds; id 3 has only a minute count and a
     * movie_data year; id 4 has nothing. Ids 5 and 6 get a 404.
     */
    private val srv = MoviesTestServer(mapOf(
        1 to """{"info":{"plot":"P1","genre":"Ação","releasedate":"2020-05-01","duration":"01:35:00"}}""",
        2 to """{"info":{"description":"D2","release_date":"2019","duration_secs":5400},"movie_data":{"year":"2018"}}""",
        3 to """{"info":{"episode_run_time":95},"movie_data":{"year":"2017"}}""",
        4 to """{"info":{}}"""))
    private lateinit var rows: RecyclerView

    @Before
    fun dados() {
        srv.start()
        // Row order is expected to follow this list, after the favourites row. With the timestamp
        // rule below, Ação sorts Filme 4 first (16 digits, cut to 1760000000000 ms), then Filme 2
        // (1750000000000 ms), Filme 1 (1700000000 s) and Filme 3 ("abc"), which is the order the
        // first test asserts.
        CacheManager.saveVodCategories(srv.ctx, listOf(VodCategory("1", "Ação", 0), VodCategory("2", "Comédia", 0)))
        // added: 10 digits are seconds, 13 milliseconds, longer is divided by 1000; anything else sorts last.
        CacheManager.saveVodStreams(srv.ctx, listOf(vod(1, "1", "1700000000"), vod(2, "1", "1750000000000"), vod(3, "1", "abc"),
            vod(4, "1", "1760000000000000"), vod(5, "2", "1700000000", name = "XXX Noite"), vod(6, "2", "17000000000")))
    }

    @After
    fun stop() = srv.stop()

    /**
     * Opens the section through the main screen's movies button and keeps its category list in
     * rows, which linha and the waits read afterwards, so it must be called before either.
     */
    private fun abrir(): View {
        val act = abrirSecao(R.id.btnFilmes)
        rows = act.findViewById(R.id.rvCategorias)
        return act.window.decorView
    }

    /**
     * Returns the inner film list of the attached row whose title equals nome. first throws when
     * no such row is attached yet.
     */
    private fun linha(nome: String): RecyclerView = (0 until rows.childCount).map { rows.getChildAt(it) }
        .first { texto(it, R.id.txtCategoriaNome) == nome }.findViewById(R.id.rvFilmesCategoria)

    /**
     * Taps the named film in the named row and returns the newest dialog. That is the details
     * modal, or the PIN prompt for an adult title.
     */
    private fun modal(filme: String, linha: String = "Ação"): Dialog {
        item(linha(linha), filme).performClick()
        return ShadowDialog.getLatestDialog()
    }

    /**
     * Synopsis, subtitle and duration texts of a details modal, in the order the expected lists
     * use.
     */
    private fun campos(d: Dialog) = listOf(R.id.txtSinopse, R.id.txtSubtitulo, R.id.txtDuracao).map { texto(d.window!!.decorView, it) }

    @Test
    fun rowsWithFavouritesNewestFirstModalFavouriteAndPlayer() {
        // Marking film 2 beforehand makes a favourites row appear above the categories.
        FavoritesManager.addFavoriteMovie(srv.ctx, "2")
        abrir()
        waitUntil("rows") { (0 until rows.childCount).map { texto(rows.getChildAt(it), R.id.txtCategoriaNome) } == listOf("⭐ Favoritos", "Ação", "Comédia") }
        waitUntil("films") { titulos(linha("Ação")).size == 4 && titulos(linha("⭐ Favoritos")).size == 1 }
        assertEquals(listOf("Filme 4", "Filme 2", "Filme 1", "Filme 3"), titulos(linha("Ação")))
        assertEquals(listOf("Filme 2"), titulos(linha("⭐ Favoritos")))

        val d = modal("Filme 1")
        assertEquals("Filme 1", texto(d.window!!.decorView, R.id.txtTituloPrincipal))
        // The subtitle joins the genre with the year taken from releasedate, and the duration
        // string is shown as given.
        waitUntil("details") { campos(d) == listOf("P1", "Ação - 2020", "Duração: 01:35:00") }
        val fav = d.findViewById<View>(R.id.btnFavoritar)
        fav.performClick()
        assertTrue(FavoritesManager.isFavoriteMovie(srv.ctx, "1"))
        fav.performClick()
        assertFalse(FavoritesManager.isFavoriteMovie(srv.ctx, "1"))
        // Playing is expected to close the modal and start the player with the film's id, 1.
        d.findViewById<View>(R.id.btnReproduzir).performClick()
        assertFalse(d.isShowing)
        val play = proximaTela(rows.context as Activity)
        assertEquals(VodPlayerActivity::class.java.name, play.component!!.className)
        assertEquals(1, play.getIntExtra("extra_vod_id", -1))

        rows.getChildAt(1).findViewById<View>(R.id.txtVerTodos).performClick()
        assertEquals(FilmesActivity::class.java.name, proximaTela(rows.context as Activity).component!!.className)
    }

    @Test
    fun detailsFallBackForPlotYearAndDurationFormats() {
        abrir()
        waitUntil("films") { titulos(linha("Ação")).size == 4 }
        // Fallbacks traced: film 2 prefers release_date 2019 over movie_data 2018 and turns 5400
        // seconds into 01:30:00. Film 3 reads 95 as minutes, giving 01:35:00, and takes the
        // movie_data year. Film 4 has neither and shows the unavailable texts.
        val esperado = mapOf(
            "Filme 2" to listOf("D2", "Gênero desconhecido - 2019", "Duração: 01:30:00"),
            "Filme 3" to listOf("Sinopse não disponível.", "Gênero desconhecido - 2017", "Duração: 01:35:00"),
            "Filme 4" to listOf("Sinopse não disponível.", "Gênero desconhecido - N/A", "Duração não disponível"))
        esperado.forEach { (filme, textos) -> modal(filme).let { d -> waitUntil(filme) { campos(d) == textos } } }
    }

    @Test
    fun adultTitleAsksForThePinBeforeTheDetails() {
        abrir()
        waitUntil("films") { titulos(linha("Comédia")).isNotEmpty() }
        // A wrong PIN must leave the prompt as the latest dialog, while the accepted PIN must
        // replace it with the details of the title.
        for ((pin, abre) in listOf("1234" to false, "0000" to true)) {
            val pedido = modal("XXX Noite", "Comédia") as AlertDialog
            acharEdit(pedido).setText(pin)
            pedido.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
            // Runs the work the positive button posted to the main looper before checking which
            // dialog is latest.
            shadowOf(Looper.getMainLooper()).idle()
            val ultimo = ShadowDialog.getLatestDialog()
            if (abre) assertEquals("XXX Noite", texto(ultimo.window!!.decorView, R.id.txtTituloPrincipal)) else assertSame(pedido, ultimo)
        }
    }

    /**
     * Searches the prompt's view tree depth-first for the first EditText, failing with a
     * NullPointerException if there is none.
     */
    private fun acharEdit(d: Dialog): EditText {
        fun busca(v: View): EditText? = v as? EditText ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { busca(g.getChildAt(it)) } }
        return busca(d.window!!.decorView)!!
    }
}
