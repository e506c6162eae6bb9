/*
 * Shows the locally cached series in a four-column grid, filtered by a list of categories.
 * onCreate finds the views and builds both lists with empty adapters, then shows a spinner while
 * the series and categories are read from CacheManager off the main thread. Once loaded, the
 * category list gets two built-in entries, favorites and recent, and one category is picked from
 * the intent extras. Picking a category filters allSeries in memory, and the recent view sorts by
 * dates parsed through dateCache. onResume repeats the filter for the current category, so changes
 * to favorites show when returning from the detail screen.
 */
package com.renbelio.unitvultralite.activities

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ProgressBar
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.renbelio.unitvultralite.R
import com.renbelio.unitvultralite.adapters.CategoriaAdapter
import com.renbelio.unitvultralite.adapters.Categorizable
import com.renbelio.unitvultralite.adapters.SeriesAdapter
import com.renbelio.unitvultralite.models.Series
import com.renbelio.unitvultralite.models.SeriesCategory
import com.renbelio.unitvultralite.utils.CacheManager
import com.renbelio.unitvultralite.utils.FavoritesManager
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SeriesActivity : AppCompatActivity() {

    private lateinit var rvCategorias: RecyclerView
    private lateinit var rvSeries: RecyclerView
    private lateinit var seriesAdapter: SeriesAdapter

    // STATE
    private var allSeries: List<Series> = emptyList()
    /**
     * Stays null until the first selection, so onResume has nothing to refilter before the data
     * load finishes.
     */
    private var selectedCategory: Categorizable? = null
    /**
     * Maps each raw release-date string to its parsed millis, zero results included, so sorting
     * does not run the regex again; cleared in onDestroy.
     */
    private val dateCache = HashMap<String, Long>()

    // UI
    private lateinit var loadingView: ProgressBar
    private lateinit var contentView: ConstraintLayout
    /**
     * The coroutine runs in a new CoroutineScope that is not tied to the activity, so cancelling
     * this job in onDestroy is what stops it from touching views after destroy.
     */
    private var loadingJob: Job? = null

    // ===========================
    // INICIALIZAÇÃO
    // ===========================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_series)

        // Must run first, because the setup methods and showLoading read the lateinit view fields
        // it assigns.
        setupViews()
        setupSeriesRecyclerView()
        setupCategoriasRecyclerView()

        showLoading()
        loadDataFast()

        setupBackPressHandler()
    }

    override fun onDestroy() {
        super.onDestroy()
        loadingJob?.cancel()
        dateCache.clear()
    }

    // ===========================
    // SETUP
    // ===========================

    private fun setupViews() {
        loadingView = findViewById(R.id.loadingView)
        contentView = findViewById(R.id.contentView)
        rvCategorias = findViewById(R.id.rvCategorias)
        rvSeries = findViewById(R.id.rvSeries)
    }

    private fun showLoading() {
        loadingView.visibility = View.VISIBLE
        contentView.visibility = View.GONE
    }

    private fun showContent() {
        loadingView.visibility = View.GONE
        contentView.visibility = View.VISIBLE
    }

    // ===========================
    // CARREGAMENTO DE DADOS
    // ===========================

    private fun loadDataFast() {
        // Starts on the main thread, moves to IO only for the cache reads, and resumes on main for
        // the UI updates.
        loadingJob = CoroutineScope(Dispatchers.Main).launch {
            try {
                val start = System.currentTimeMillis()

                val (series, categories) = withContext(Dispatchers.IO) {
                    // A null cache becomes an empty list, so a missing cache gives an empty grid
                    // rather than an exception.
                    val cachedSeries = CacheManager.loadSeries(this@SeriesActivity) ?: emptyList()
                    val cachedCategories = CacheManager.loadSeriesCategories(this@SeriesActivity) ?: emptyList()
                    Pair(cachedSeries, cachedCategories)
                }

                allSeries = series

                Log.d("SeriesActivity", "✅ ${series.size} séries carregadas em ${System.currentTimeMillis() - start}ms")

                // Content is shown before the categories are filled; the catch block also shows
                // it, so the spinner never stays up after a failure.
                showContent()
                setupCategoriasWithData(categories)

                val total = System.currentTimeMillis() - start
                Log.d("SeriesActivity", "🎬 Activity pronta em ${total}ms")

            } catch (e: Exception) {
                Log.e("SeriesActivity", "❌ Erro ao carregar", e)
                showContent()
            }
        }
    }

    // ===========================
    // CATEGORIAS
    // ===========================

    private fun setupCategoriasRecyclerView() {
        // Starts empty; setupCategoriasWithData fills it later through updateData, which is why
        // this setup must run before the load completes.
        val adapter = CategoriaAdapter(emptyList()) { category ->
            onCategorySelected(category)
        }

        rvCategorias.apply {
            layoutManager = LinearLayoutManager(this@SeriesActivity, LinearLayoutManager.VERTICAL, false)
            this.adapter = adapter
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            // With change animations and their duration turned off, updates redraw items in place
            // without a cross-fade.
            itemAnimator?.changeDuration = 0
        }
    }

    private fun setupCategoriasWithData(categories: List<SeriesCategory>) {
        // The two built-in entries come first with the fixed ids that filterSeriesByCategory
        // checks, so index 0 is always favorites.
        val allCategories = mutableListOf<Categorizable>().apply {
            add(object : Categorizable {
                override val categoryId = "favorites"
                override val categoryName = "⭐ Favoritos"
            })
            add(object : Categorizable {
                override val categoryId = "recent"
                override val categoryName = "🎬 Recentes"
            })
            addAll(categories)
        }

        (rvCategorias.adapter as? CategoriaAdapter)?.updateData(allCategories)

        // An id extra takes priority and must match exactly; if it is present but matches nothing,
        // nothing is selected and the name is not tried. A name matches as a case-insensitive
        // substring, so "drama" selects "Dramas". With neither extra, favorites is selected.
        val targetCategoryId = intent.getStringExtra("SELECTED_CATEGORY_ID")
        val targetCategoryName = intent.getStringExtra("SELECTED_CATEGORY_NAME")

        val categoryToSelect = when {
            targetCategoryId != null -> allCategories.find { it.categoryId == targetCategoryId }
            targetCategoryName != null -> allCategories.find { it.categoryName.contains(targetCategoryName, ignoreCase = true) }
            else -> allCategories.firstOrNull()
        }

        categoryToSelect?.let { category ->
            onCategorySelected(category)
            // Deferred with post so the scroll runs after the list has taken the new data.
            rvCategorias.post {
                // indexOf uses equals, and the category was taken from this same list, so it is
                // found even for the anonymous built-in entries.
                val position = allCategories.indexOf(category)
                if (position != -1) {
                    rvCategorias.scrollToPosition(position)
                }
            }
        }
    }

    private fun onCategorySelected(category: Categorizable) {
        selectedCategory = category
        filterSeriesByCategory(category)
    }

    // ===========================
    // LISTA DE SÉRIES
    // ===========================

    private fun setupSeriesRecyclerView() {
        seriesAdapter = SeriesAdapter(emptyList()) { serie: Series ->
            handleSerieClick(serie)
        }

        rvSeries.apply {
            // Four series per row.
            layoutManager = GridLayoutManager(this@SeriesActivity, 4)
            adapter = seriesAdapter
            (itemAnimator as? SimpleItemAnimator)?.supportsChangeAnimations = false
            itemAnimator?.changeDuration = 0
            setHasFixedSize(true)
        }
    }

    private fun handleSerieClick(serie: Series) {
        Log.d("SeriesActivity", "Clicou na série: ${serie.name}")
        val intent = Intent(this, SeriesDetalheActivity::class.java).apply {
            putExtra("serie", serie)
        }
        startActivity(intent)
    }

    private fun filterSeriesByCategory(category: Categorizable) {
        Log.d("SeriesActivity", "Filtrando por: ${category.categoryName}")

        var filteredSeries = when {
            category.categoryId == "favorites" -> {
                // Favorites are stored as string ids, so each seriesId is converted with toString
                // before the lookup.
                val favoriteIds = FavoritesManager.getFavoriteSeriesIds(this)
                allSeries.filter { serie ->
                    favoriteIds.contains(serie.seriesId.toString())
                }
            }
            category.categoryId == "recent" -> {
                // Pega TODAS do ano e depois ordena por data
                getRecentSeries(days = 365, limit = 100)
            }
            else -> {
                allSeries.filter { serie ->
                    serie.categoryId == category.categoryId
                }
            }
        }

        // Garante ordenação correta para "Recentes"
        if (category.categoryId == "recent") {
            // Newest first; undated series parse to 0 and land at the end.
            filteredSeries = filteredSeries.sortedByDescending { parseReleaseDateFast(it.releaseDate) }
        }

        Log.d("SeriesActivity", "Mostrando ${filteredSeries.size} séries")
        seriesAdapter.updateData(filteredSeries)

        // Resets the scroll so a new category always opens at its top.
        if (filteredSeries.isNotEmpty()) {
            rvSeries.scrollToPosition(0)
        }
    }

    private fun getRecentSeries(days: Int = 365, limit: Int = 100): List<Series> {
        // For 365 days the cutoff is 365 × 86,400,000 = 31,536,000,000 ms before now.
        val cutoff = System.currentTimeMillis() - (days.toLong() * 86_400_000L)

        // Each date is parsed twice, in the filter and in the sort, but the second call hits
        // dateCache. The sort runs before take(limit), so the 100 newest are kept and undated
        // series fill in only when fewer than 100 are dated.
        return allSeries.asSequence()
            .filter {
                val t = parseReleaseDateFast(it.releaseDate)
                // Undated series (0) always pass the cutoff and sink to the end of the list. A date
                // with only a year counts as Jan 1 of that year.
                t == 0L || t >= cutoff
            }
            .sortedByDescending { parseReleaseDateFast(it.releaseDate) }
            .take(limit)
            .toList()
    }

    // Reads the first yyyy-MM-dd date, or a year alone as Jan 1; unknown or out-of-range dates map
    // to 0 and are cached too
    private fun parseReleaseDateFast(dateStr: String?): Long {
        // Null or blank input returns 0 and is not cached.
        if (dateStr.isNullOrBlank()) return 0L

        dateCache[dateStr]?.let { return it }

        val result = try {
            // Finds the first four-digit run with an optional -M-D. For "2019-08-30" that gives
            // year 2019, month 8 and day 30. For "Released 2015" the month and day groups are
            // empty strings, which turn into 1 below. If nothing matches, the list is empty and
            // the year is null.
            val data = Regex("(\\d{4})(?:-(\\d{1,2})-(\\d{1,2}))?").find(dateStr)?.groupValues ?: emptyList()
            val year = data.getOrNull(1)?.toIntOrNull()
            // A future year also gives 0, so such a series counts as undated and still passes the
            // recent filter.
            if (year != null && year >= 1900 && year <= Calendar.getInstance().get(Calendar.YEAR)) {
                // set keeps the current time of day, so "2019-08-30" becomes Aug 30 2019 at the
                // present clock time, not midnight.
                val cal = Calendar.getInstance().apply { set(year, (data[2].toIntOrNull() ?: 1) - 1, data[3].toIntOrNull() ?: 1) }
                // Calendar is lenient by default, so "2019-02-31" rolls over to 3 March 2019
                // instead of failing.
                cal.timeInMillis
            } else {
                0L
            }
        } catch (e: Exception) {
            0L
        }
        // Zero results are stored as well, so an unparseable string is only tried once.
        dateCache[dateStr] = result
        return result
    }

    private fun setupBackPressHandler() {
        // Registered with this activity as owner, so the callback is removed along with it; back
        // simply closes the screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                finish()
            }
        })
    }

    override fun onResume() {
        super.onResume()
        // Refilters so a favorite added or removed in the detail screen is reflected here.
        selectedCategory?.let { filterSeriesByCategory(it) }
    }
}
