/*
 * Hosts KidsFragment in a plain FragmentActivity, on a cache that mixes kids and other categories.
 * The outer and inner RecyclerViews are measured and laid out by hand so their view holders exist,
 * and each row is read as its category name and the movie names in it. The same layout is reused
 * to check that clicks open the player and the full list. The last test calls KidsFilter directly.
 */
package com.renbelio.unitvultralite.fragments

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.renbelio.unitvultralite.R
import com.renbelio.unitvultralite.activities.FilmesActivity
import com.renbelio.unitvultralite.activities.VodPlayerActivity
import com.renbelio.unitvultralite.models.VodCategory
import com.renbelio.unitvultralite.models.VodStream
import com.renbelio.unitvultralite.utils.CacheManager
import com.renbelio.unitvultralite.utils.KidsFilter
import com.renbelio.unitvultralite.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class KidsFragmentTest {

    /**
     * Every test movie has extension "mp4"; genre is only set where a test needs it.
     */
    private fun vod(id: Int, name: String, cat: String, genre: String? = null) =
        VodStream(id, name, null, cat, null, "mp4", null, null, genre, null)

    private lateinit var activity: FragmentActivity
    /**
     * Filled by openRows in row order, so other tests can click inside a row after opening.
     */
    private val rowViews = mutableListOf<View>()

    /** Opens the kids screen on a cache of mixed categories; returns the rows as (name, movie names). */
    private fun openRows(): List<Pair<String, List<String>>> {
        val ctx = RuntimeEnvironment.getApplication()
        // Categories 2, 4 and 5 have kids names and 1 and 3 do not. The expected rows keep that
        // order, and category 5 appears even though it has no movies.
        CacheManager.saveVodCategories(ctx, listOf(VodCategory("1", "Ação", 0), VodCategory("2", "ANIMAÇÃO", 0),
            VodCategory("3", "Terror", 0), VodCategory("4", "desenhos", 0), VodCategory("5", "Turma da Monica", 0)))
        // Moana sits in the non-kids category 1 despite its kids genre, and the expected rows
        // leave it out. Rows therefore list only the movies of kids categories.
        CacheManager.saveVodStreams(ctx, listOf(vod(10, "Duro de Matar", "1"), vod(11, "Moana", "1", "Animação"),
            vod(20, "Toy Story", "2"), vod(21, "Shrek", "2"), vod(30, "It", "3"), vod(40, "Pica-Pau", "4")))
        activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = KidsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        val content = fragment.requireView().findViewById<View>(R.id.contentView)
        // Content becomes visible only after the cached lists have been loaded in the background.
        waitUntil { content.visibility == View.VISIBLE }
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rvCategorias)
        // Without an explicit layout no view holders are bound and
        // findViewHolderForAdapterPosition returns null. A 1000×6000 area is large enough to bind
        // every row.
        list.measure(0, 0); list.layout(0, 0, 1000, 6000)
        return (0 until list.adapter!!.itemCount).map { i ->
            val row = list.findViewHolderForAdapterPosition(i)!!.itemView.also { rowViews += it }
            val inner = row.findViewById<RecyclerView>(R.id.rvFilmesCategoria)
            // A 6000-pixel width binds every movie in the horizontal row.
            inner.measure(0, 0); inner.layout(0, 0, 6000, 400)
            row.findViewById<TextView>(R.id.txtCategoriaNome).text.toString() to
                (0 until inner.adapter!!.itemCount).map {
                    inner.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.txtNome).text.toString()
                }
        }
    }

    @Test
    fun rowsShowOnlyKidsCategoriesAndMovies() {
        assertEquals(listOf("ANIMAÇÃO" to listOf("Toy Story", "Shrek"), "desenhos" to listOf("Pica-Pau"),
            "Turma da Monica" to emptyList<String>()), openRows())
    }

    @Test
    fun movieOpensPlayerAndVerTodosOpensFilmes() {
        openRows()
        val row = rowViews[0]
        // The first movie of the first row is Toy Story, id 20. Its id, name and extension are
        // passed to the player as extras.
        row.findViewById<RecyclerView>(R.id.rvFilmesCategoria).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val play = shadowOf(activity).nextStartedActivity
        assertEquals(VodPlayerActivity::class.java.name, play.component!!.className)
        assertEquals(listOf<Any?>(20, "Toy Story", "mp4"), listOf(play.getIntExtra(VodPlayerActivity.EXTRA_VOD_ID, -1),
            play.getStringExtra(VodPlayerActivity.EXTRA_VOD_NAME), play.getStringExtra(VodPlayerActivity.EXTRA_VOD_EXT)))
        row.findViewById<View>(R.id.txtVerTodos).performClick()
        assertEquals(FilmesActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun kidsFilterIgnoresAccentsAndCase() {
        // Matching ignores accents and case, so "ANIMAÇÃO" and "animacao" both pass.
        assertTrue(listOf("ANIMAÇÃO", "animacao", "Infantil", "PATRULHA CANINA", "Turma da Monica").all(KidsFilter::isKidsCategoryName))
        // Non-kids names, the empty string and null all fail.
        assertFalse(listOf("Ação", "Terror", "", null).any(KidsFilter::isKidsCategoryName))
        // A kids genre is enough even under a general category.
        assertTrue(KidsFilter.isKidsVod("Moana", "Animação", "Filmes"))
        // The name alone can match when genre and category are null.
        assertTrue(KidsFilter.isKidsVod("Peppa Pig", null, null))
        assertFalse(KidsFilter.isKidsVod("Duro de Matar", "Ação", "Filmes"))
    }
}
