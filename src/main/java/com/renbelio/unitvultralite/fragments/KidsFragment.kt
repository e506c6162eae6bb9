/*
 * Builds the kids screen from cached VOD data, not from the network. Categories are kept when
 * KidsFilter accepts their name. Each kept category gets the cached films that share its id and
 * pass KidsFilter.isKidsVod. The filtering runs on the IO dispatcher, and the adapter is then
 * filled on the main thread. A film tap opens VodPlayerActivity, and the adapter's other callback
 * opens FilmesActivity.
 */
package com.renbelio.unitvultralite.fragments

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.renbelio.unitvultralite.activities.FilmesActivity
import com.renbelio.unitvultralite.activities.VodPlayerActivity
import com.renbelio.unitvultralite.adapters.CategoriaVerticalKidsAdapter
import com.renbelio.unitvultralite.databinding.FragmentKidsBinding
import com.renbelio.unitvultralite.models.VodCategory
import com.renbelio.unitvultralite.models.VodStream
import com.renbelio.unitvultralite.utils.CacheManager
import com.renbelio.unitvultralite.utils.KidsFilter
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Kids section: the kids VOD categories, each row with its kids movies, read from the cache. */
class KidsFragment : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView, so the binding getter throws outside that
     * span.
     */
    private var _binding: FragmentKidsBinding? = null
    private val binding get() = _binding!!
    private lateinit var categoriasAdapter: CategoriaVerticalKidsAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentKidsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts empty; loadKids fills it later.
        categoriasAdapter = CategoriaVerticalKidsAdapter(emptyList(), emptyMap(),
            { vod -> openVodPlayer(vod) },
            { startActivity(Intent(requireContext(), FilmesActivity::class.java)) })
        binding.rvCategorias.layoutManager = LinearLayoutManager(requireContext())
        binding.rvCategorias.adapter = categoriasAdapter
        loadKids()
    }

    private fun loadKids() {
        // Tied to the view's lifecycle, so destroying the view cancels the load before it can
        // touch a null binding.
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                // Taken on the main thread before switching to IO.
                val ctx = requireContext()
                val (cats, kidsPorCategoria) = withContext(Dispatchers.IO) {
                    // A missing cache behaves like an empty one, so the screen shows no categories
                    // rather than an error.
                    val streams = CacheManager.loadVodStreams(ctx) ?: emptyList()
                    val cats = (CacheManager.loadVodCategories(ctx) ?: emptyList())
                        .filter { KidsFilter.isKidsCategoryName(it.categoryName) }
                    // Every kept category gets an entry, even when none of its films pass, so an
                    // empty category maps to an empty list.
                    cats to cats.associate { cat ->
                        cat.categoryId to streams.filter {
                            it.categoryId == cat.categoryId && KidsFilter.isKidsVod(it.name, it.genre, cat.categoryName)
                        }
                    }
                }
                categoriasAdapter.updateData(cats, kidsPorCategoria)
            } catch (e: CancellationException) {
                // Rethrown so a cancelled load is not shown as the error row and the code below
                // never runs on a destroyed view.
                throw e
            } catch (e: Exception) {
                Log.e("KidsFragment", "Erro ao carregar", e)
                // A hand-made row with id "error" and parentId -1 stands in for the list.
                categoriasAdapter.updateData(listOf(VodCategory("error", "Erro ao carregar", -1)), emptyMap())
            }
            // Reached after both success and error, so the loading view always goes away.
            binding.loadingView.visibility = View.GONE
            binding.contentView.visibility = View.VISIBLE
        }
    }

    private fun openVodPlayer(vod: VodStream) {
        startActivity(Intent(requireContext(), VodPlayerActivity::class.java).apply {
            putExtra(VodPlayerActivity.EXTRA_VOD_NAME, vod.name)
            putExtra(VodPlayerActivity.EXTRA_VOD_ID, vod.streamId)
            putExtra(VodPlayerActivity.EXTRA_VOD_EXT, vod.containerExtension)
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
