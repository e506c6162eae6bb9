/*
 * Shows series grouped into vertical category rows, filling each row with series only when it is
 * needed. onViewCreated first builds the RecyclerView and adapter and shows a placeholder row,
 * then a main-thread coroutine reads cached series and categories on the IO dispatcher. It swaps
 * in a favorites row plus up to 15 categories and sets isDataLoaded. From then on, visible rows
 * are filled with up to 10 series each, cached by category id, whenever loading finishes,
 * scrolling stops or the adapter reports a row as visible. Clicks open a detail fragment on the
 * back stack or start SeriesActivity, and back presses pop that stack or ask before leaving.
 */
package com.renbelio.unitvultralite.fragments

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.renbelio.unitvultralite.R
import com.renbelio.unitvultralite.activities.SeriesActivity
import com.renbelio.unitvultralite.adapters.CategoriaVerticalSeriesAdapter
import com.renbelio.unitvultralite.models.Series
import com.renbelio.unitvultralite.models.SeriesCategory
import com.renbelio.unitvultralite.utils.CacheManager
import com.renbelio.unitvultralite.utils.FavoritesManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.concurrent.atomic.AtomicBoolean

class SeriesFragment : Fragment() {

    private lateinit var loadingView: View
    private lateinit var contentView: View
    private lateinit var rvCategorias: RecyclerView
    /**
     * Created in setupCategoriasRecyclerView, which must run before any other method here touches
     * the adapter.
     */
    internal lateinit var categoriasAdapter: CategoriaVerticalSeriesAdapter

    // DADOS - carregamento lazy
    internal var allSeries: List<Series> = emptyList()
    private var seriesCategories: List<SeriesCategory> = emptyList()
    /**
     * Maps a category id to at most 10 series. A present key makes loadCategorySeries skip that
     * row, and only non-empty results are stored. It is cleared in onDestroyView.
     */
    internal val seriesCache = mutableMapOf<String, List<Series>>()
    /**
     * Computed on first access through requireContext, so that access must happen while the
     * fragment is attached. Ids are compared against seriesId.toString().
     */
    internal val favoriteIds by lazy {
        FavoritesManager.getFavoriteSeriesIds(requireContext())
    }

    // CONTROLE DE ESTADO
    private val isDataLoaded = AtomicBoolean(false)
    /**
     * Holds only the initial load coroutine, which onDestroyView cancels.
     */
    private var loadingJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_series_vertical, container, false)

        loadingView = view.findViewById(R.id.loadingView)
        contentView = view.findViewById(R.id.contentView)
        rvCategorias = view.findViewById(R.id.rvCategorias)

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Order matters: the adapter must exist before showContentInstantly calls updateData, and
        // the placeholder is shown before the real data replaces it.
        setupCategoriasRecyclerView()
        showContentInstantly()
        loadDataWithOptimizedLazyLoading()
        setupBackPressHandler()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        loadingJob?.cancel()
        // The fragment keeps allSeries, but a recreated view fills its rows again from scratch.
        seriesCache.clear()
    }

    private fun setupBackPressHandler() {
        // Bound to viewLifecycleOwner, so the callback is removed with the view. Enabled from the
        // start, it takes every back press while the view exists.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // Entries exist after navigateToSeriesDetalhe, so back returns to this list;
                    // at the root the user is asked before the app closes.
                    if (parentFragmentManager.backStackEntryCount > 0) {
                        parentFragmentManager.popBackStack()
                    } else {
                        showExitConfirmation()
                    }
                }
            }
        )
    }

    private fun showContentInstantly() {
        loadingView.visibility = View.GONE
        contentView.visibility = View.VISIBLE

        // The placeholder row uses the id "loading". isDataLoaded is still false here, so
        // onCategoryVisible and the scroll listener never try to load series for it.
        if (!isDataLoaded.get()) {
            val loadingCategories =
                listOf(SeriesCategory(categoryId = "loading", categoryName = "Carregando...", parentId = -1))
            categoriasAdapter.updateData(loadingCategories, emptyMap())
        }
    }

    private fun loadDataWithOptimizedLazyLoading() {
        loadingJob = CoroutineScope(Dispatchers.Main).launch {
            val startTime = System.currentTimeMillis()

            try {
                val (series, categories) = withContext(Dispatchers.IO) {
                    // A null cache becomes an empty list, so a missing cache shows only the
                    // favorites row, if any, and no error.
                    val cachedSeries = CacheManager.loadSeries(requireContext()) ?: emptyList()
                    val cachedCategories =
                        CacheManager.loadSeriesCategories(requireContext()) ?: emptyList()
                    Pair(cachedSeries, cachedCategories)
                }

                allSeries = series
                seriesCategories = categories

                Log.d(
                    "SeriesFragment",
                    "📊 ${series.size} séries carregadas em ${System.currentTimeMillis() - startTime}ms"
                )

                // Exibir categorias (incluindo favoritos se existirem)
                val baseCategories = prepareCategoriesForDisplay(categories)
                // The empty map replaces the placeholder row; series for each row arrive later
                // through updateSeriesForCategory.
                categoriasAdapter.updateData(baseCategories, emptyMap())
                // Set only after updateData, so the lazy loaders never see the placeholder row.
                isDataLoaded.set(true)

                Log.d("SeriesFragment", "✅ UI atualizada em ${System.currentTimeMillis() - startTime}ms")

                // Fills the rows already on screen without waiting for the first scroll.
                loadVisibleCategoriesLazily()

            } catch (e: Exception) {
                Log.e("SeriesFragment", "❌ Erro ao carregar", e)
                // Any exception from the cache reads or the UI update ends with a single error
                // row.
                showErrorState()
            }
        }
    }

    /**
     * Example: with favorites present and 20 cached categories, the result has 16 rows, favorites
     * then categories 1 to 15. Categories past 15 are never shown here.
     */
    private fun prepareCategoriesForDisplay(categories: List<SeriesCategory>): List<SeriesCategory> {
        val baseCategories = mutableListOf<SeriesCategory>()

        if (favoriteIds.isNotEmpty()) {
            baseCategories.add(
                SeriesCategory(
                    categoryId = "favorites",
                    categoryName = "⭐ Favoritos",
                    parentId = -1
                )
            )
        }

        baseCategories.addAll(categories.take(15))

        return baseCategories
    }

    private fun loadVisibleCategoriesLazily() {
        // The layout manager is read on the main thread, never during a layout pass.
        CoroutineScope(Dispatchers.Main).launch {
            // Any layout manager other than LinearLayoutManager leaves the rows unfilled.
            val layoutManager = rvCategorias.layoutManager as? LinearLayoutManager ?: return@launch
            val firstVisible = layoutManager.findFirstVisibleItemPosition()
            val lastVisible = layoutManager.findLastVisibleItemPosition()

            // Positions are -1 when nothing is visible, for example before the first layout.
            if (firstVisible < 0 || lastVisible < 0) return@launch

            val currentCategories = categoriasAdapter.getCurrentCategories()
            for (i in firstVisible..lastVisible) {
                // Guards against adapter positions past the end of the current category list.
                if (i < currentCategories.size) {
                    val category = currentCategories[i]
                    loadCategorySeries(category)
                }
            }
        }
    }

    private fun loadCategorySeries(category: SeriesCategory) {
        if (seriesCache.containsKey(category.categoryId)) return

        CoroutineScope(Dispatchers.Default).launch {
            // "favorites" is the synthetic row from prepareCategoriesForDisplay, so it matches
            // favorite ids rather than categoryId. take(10) caps every row, so a category with 25
            // series shows its first 10 in allSeries order.
            val series = if (category.categoryId == "favorites") {
                allSeries.filter { it.seriesId.toString() in favoriteIds }
            } else {
                allSeries.filter { it.categoryId == category.categoryId }
            }.take(10)

            // Empty results are not cached, so such a row is filtered again each time it becomes
            // visible.
            if (series.isNotEmpty()) {
                // The cache is written on the main thread, where loadCategorySeries reads it.
                withContext(Dispatchers.Main) {
                    seriesCache[category.categoryId] = series
                    // The filter can finish after the fragment has left its activity; the adapter
                    // is updated only while it is still added.
                    if (isAdded && !isDetached) {
                        categoriasAdapter.updateSeriesForCategory(category.categoryId, series)
                    }
                }
            }
        }
    }

    private fun setupCategoriasRecyclerView() {
        rvCategorias.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        rvCategorias.setHasFixedSize(false)

        categoriasAdapter = CategoriaVerticalSeriesAdapter(
            categorias = emptyList(),
            seriesPorCategoria = emptyMap(),
            onSerieClick = { serie ->
                handleSerieClick(serie)
            },
            onVerTodosClick = { categoria ->
                handleVerTodosClick(categoria)
            },
            onCategoryVisible = { categoryId ->
                if (isDataLoaded.get()) {
                    // The adapter passes only an id, so the category is looked up in the adapter's
                    // current list. An unknown id does nothing.
                    val category = categoriasAdapter.getCurrentCategories().find { it.categoryId == categoryId }
                    category?.let { loadCategorySeries(it) }
                }
            }
        )

        rvCategorias.adapter = categoriasAdapter

        rvCategorias.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // Reacts only when scrolling stops, so a fling loads just the rows it settles on.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isDataLoaded.get()) {
                    loadVisibleCategoriesLazily()
                }
            }
        })
    }

    private fun handleSerieClick(serie: Series) {
        if (isAdded && !isDetached) {
            navigateToSeriesDetalhe(serie)
        }
    }

    private fun handleVerTodosClick(categoria: SeriesCategory) {
        if (isAdded && !isDetached) {
            val intent = Intent(requireContext(), SeriesActivity::class.java).apply {
                // Only the category id and name travel as extras under these keys.
                putExtra("SELECTED_CATEGORY_ID", categoria.categoryId)
                putExtra("SELECTED_CATEGORY_NAME", categoria.categoryName)
            }
            startActivity(intent)
        }
    }

    private fun navigateToSeriesDetalhe(serie: Series) {
        val args = Bundle().apply {
            // putSerializable needs Series to be Serializable.
            putSerializable("serie", serie)
        }
        val fragment = SeriesDetalheFragment().apply {
            arguments = args
        }

        // Because the transaction goes on the back stack, the back handler's pop branch returns to
        // this list.
        parentFragmentManager.beginTransaction()
            .setReorderingAllowed(true)
            .replace(R.id.fragment_container, fragment)
            .addToBackStack(null)
            .commit()
    }

    private fun showErrorState() {
        if (isAdded && !isDetached) {
            // Positional arguments: id "error", the shown name, and parentId -1.
            val errorCategories = listOf(SeriesCategory("error", "Erro ao carregar", -1))
            categoriasAdapter.updateData(errorCategories, emptyMap())
        }
    }

    private fun showExitConfirmation() {
        AlertDialog.Builder(requireContext())
            .setTitle("Sair")
            .setMessage("Deseja sair do aplicativo?")
            .setPositiveButton("Sim") { _, _ -> requireActivity().finishAffinity() }
            .setNegativeButton("Não") { dialog, _ -> dialog.dismiss() }
            .show()
    }
}
