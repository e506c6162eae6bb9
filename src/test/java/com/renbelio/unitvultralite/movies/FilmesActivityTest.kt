/*
 * One test covers FilmesActivity. Favoritos, Recentes Lancados and the server categories fill the
 * category list. Choosing a category fills the grid, newest first, and a film opens a dialog that
 * loads its plot. That dialog's play button starts VodPlayerActivity with the film's id.
 */
package com.renbelio.unitvultralite.movies

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.renbelio.unitvultralite.R
import com.renbelio.unitvultralite.texto
import com.renbelio.unitvultralite.waitUntil
import com.renbelio.unitvultralite.activities.FilmesActivity
import com.renbelio.unitvultralite.activities.VodPlayerActivity
import com.renbelio.unitvultralite.models.VodCategory
import com.renbelio.unitvultralite.utils.CacheManager
import com.renbelio.unitvultralite.utils.FavoritesManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w1280dp-h800dp")
class FilmesActivityTest {
    private val srv = MoviesTestServer(mapOf(4 to """{"info":{"plot":"P4"}}"""))

    @After
    fun stop() = srv.stop()

    @Test
    fun favouritesRecentsAndCategoriesFillTheGridAndAMovieOpensModalAndPlayer() {
        srv.start()
        CacheManager.saveVodCategories(srv.ctx, listOf(VodCategory("1", "Ação", 0), VodCategory("2", "Comédia", 0)))
        // The release dates are 400 days ago, 10 days ago, an unreadable "abc" and 1 day ago; Film
        // 2 is marked as a favourite.
        CacheManager.saveVodStreams(srv.ctx, listOf(vod(1, "1", daysAgo(400)), vod(2, "1", daysAgo(10)), vod(3, "2", "abc"), vod(4, "2", daysAgo(1))))
        FavoritesManager.addFavoriteMovie(srv.ctx, "2")
        val act = Robolectric.buildActivity(FilmesActivity::class.java).setup().get()
        val cats = act.findViewById<RecyclerView>(R.id.rvCategorias)
        val grade = act.findViewById<RecyclerView>(R.id.rvFilmes)
        waitUntil("categories") { titulos(cats) == listOf("Favoritos", "Recentes Lancados", "Ação", "Comédia") }
        // The first server category is chosen at start; every list is newest first.
        waitUntil("Ação") { titulos(grade) == listOf("Filme 2", "Filme 1") }
        item(cats, "Favoritos").performClick()
        waitUntil("favourites") { titulos(grade) == listOf("Filme 2") }
        // Recentes: the last 365 days, plus the films without a readable date (last).
        item(cats, "Recentes Lancados").performClick()
        // Film 1 is older than 365 days and drops out. Films 4 and 2 follow by date, and Film 3,
        // whose date cannot be read, comes last.
        waitUntil("recents") { titulos(grade) == listOf("Filme 4", "Filme 2", "Filme 3") }

        item(grade, "Filme 4").performClick()
        val d = ShadowDialog.getLatestDialog()
        // The dialog's plot comes from the get_vod_info reply for id 4.
        waitUntil("plot") { texto(d.window!!.decorView, R.id.txtSinopse) == "P4" }
        d.findViewById<View>(R.id.btnReproduzir).performClick()
        // The play button starts VodPlayerActivity with the id of the film shown in the dialog.
        val play = proximaTela(act)
        assertEquals(VodPlayerActivity::class.java.name, play.component!!.className)
        assertEquals(4, play.getIntExtra("extra_vod_id", -1))
    }
}
