/*
 * Shows the movie catalogue as vertical rows of categories, filled lazily from stream and category
 * lists read from the local cache. On view creation the list gets a placeholder row, then a
 * coroutine reads the cache off the main thread, builds the displayed categories and seeds
 * vodCache with an empty list for each. The initial load and every scroll call
 * loadVisibleCategoriesLazily, which fills each visible row with its 10 newest films and pushes
 * currentCategories plus vodCache back to the adapter. Tapping a film opens a details dialog,
 * behind a PIN prompt when the name is flagged, and the dialog fetches synopsis, year and duration
 * from the server.
 */
package com.renbelio.unitvultralite.fragments

import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renbelio.unitvultralite.R
import com.renbelio.unitvultralite.activities.FilmesActivity
import com.renbelio.unitvultralite.activities.VodPlayerActivity
import com.renbelio.unitvultralite.adapters.CategoriaVerticalAdapter
import com.renbelio.unitvultralite.models.VodCategory
import com.renbelio.unitvultralite.models.VodStream
import com.renbelio.unitvultralite.network.RetrofitClient
import com.renbelio.unitvultralite.utils.CacheManager
import com.renbelio.unitvultralite.utils.FavoritesManager
import com.renbelio.unitvultralite.utils.PinProtector
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Adapter positions index straight into currentCategories, so both must always be updated from the
 * same prepared list.
 */
class FilmesFragment : Fragment() {

    private lateinit var loadingView: View
    private lateinit var contentView: View
    
    private lateinit var rvCategorias: RecyclerView
    private lateinit var categoriasAdapter: CategoriaVerticalAdapter

    /**
     * Every row is filtered out of this list, so it is assigned before isDataLoaded becomes true.
     */
    private var vodStreams: List<VodStream> = emptyList()
    private var vodCategories: List<VodCategory> = emptyList()
    /**
     * Keyed by categoryId and shared with the adapter; an empty list means the row is not filled
     * yet. It is written only on the main thread and cleared when the view goes away.
     */
    private val vodCache = mutableMapOf<String, List<VodStream>>()
    
    /**
     * Gates scroll-driven loading and the placeholder row; it becomes true only after
     * currentCategories and vodCache are populated.
     */
    private var isDataLoaded = false
    
    // Lista de categorias exibidas, na mesma ordem do adapter
    private val currentCategories = mutableListOf<VodCategory>()
    
    /**
     * Holds only the initial cache load, so only that coroutine is cancelled in onDestroyView.
     */
    private var loadingJob: Job? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_filmes, container, false)
        // The lateinit views must be bound here, before onViewCreated uses them.
        setupViews(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter must exist before showContentInstantly and the load call updateData on it.
        setupCategoriasRecyclerView()
        showContentInstantly()
        loadDataWithOptimizedLazyLoading()
        setupBackPressHandler()
    }
    
    private fun setupViews(view: View) {
        loadingView = view.findViewById(R.id.loadingView)
        contentView = view.findViewById(R.id.contentView)
        rvCategorias = view.findViewById(R.id.rvCategorias)
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
        loadingJob?.cancel()
        vodCache.clear()
    }

    private fun setupBackPressHandler() {
        // Tied to viewLifecycleOwner, so the callback is removed with the view; back pops the
        // fragment back stack first and asks to quit only when it is empty.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                if (parentFragmentManager.backStackEntryCount > 0) {
                    parentFragmentManager.popBackStack()
                } else {
                    showExitConfirmation()
                }
            }
        })
    }

    private fun showContentInstantly() {
        loadingView.visibility = View.GONE
        contentView.visibility = View.VISIBLE
        
        // When the view is recreated after a load, the flag is still true, so no placeholder is
        // set and the new adapter stays empty until the reload finishes.
        if (!isDataLoaded) {
            val loadingCategory = listOf(
                VodCategory("loading", "Carregando...", -1)
            )
            categoriasAdapter.updateData(loadingCategory, emptyMap())
        }
    }

    private fun loadDataWithOptimizedLazyLoading() {
        // Runs on the main dispatcher so field writes and adapter updates happen on the UI thread;
        // only the cache reads move to IO.
        loadingJob = CoroutineScope(Dispatchers.Main).launch {
            try {
                val tempoInicio = System.currentTimeMillis()

                // Leitura do cache local em background
                val (streams, cats) = withContext(Dispatchers.IO) {
                    // A missing cache becomes an empty list, which leaves at most the favorites
                    // row.
                    val s = CacheManager.loadVodStreams(requireContext()) ?: emptyList()
                    val c = CacheManager.loadVodCategories(requireContext()) ?: emptyList()
                    Pair(s, c)
                }
                
                vodStreams = streams
                vodCategories = cats
                
                val tempoCarregamento = System.currentTimeMillis()
                Log.d("FilmesFragment", "📊 ${vodStreams.size} filmes carregados em ${tempoCarregamento - tempoInicio}ms")

                val preparedCategories = prepareCategoriesForDisplay(vodCategories)
                
                // Guardar cópia da lista exibida
                currentCategories.clear()
                currentCategories.addAll(preparedCategories)
                
                // Inicializar cache com listas vazias para cada categoria exibida
                preparedCategories.forEach { category ->
                    vodCache[category.categoryId] = emptyList()
                }
                
                // Atualizar UI
                categoriasAdapter.updateData(preparedCategories, vodCache)

                // Set only after the adapter has the real rows, so scroll callbacks never index a
                // stale list.
                isDataLoaded = true
                Log.d("FilmesFragment", "✅ UI atualizada em ${System.currentTimeMillis() - tempoInicio}ms")

                // Launches a separate main-thread pass; if the list has not been laid out yet, the
                // visible positions are -1 and that pass does nothing.
                loadVisibleCategoriesLazily()

            } catch (e: Exception) {
                // Any failure in the load replaces all rows with a single error row.
                Log.e("FilmesFragment", "❌ Erro ao carregar", e)
                showErrorState()
            }
        }
    }

    /**
     * Builds the row order used by both the adapter and currentCategories. With favorites present
     * and 20 categories, the result is 16 rows: favorites first, then the first 15.
     */
    private fun prepareCategoriesForDisplay(originalCategories: List<VodCategory>): List<VodCategory> {
        val displayCategories = mutableListOf<VodCategory>()

        val favoriteMovieIds = FavoritesManager.getFavoriteMovieIds(requireContext())
        if (favoriteMovieIds.isNotEmpty()) {
            displayCategories.add(VodCategory("favorites", "⭐ Favoritos", -1))
        }

        // Limita a 15 categorias para exibição
        displayCategories.addAll(originalCategories.take(15))

        return displayCategories
    }

    private fun loadVisibleCategoriesLazily() {
        // Before the load finishes, positions would refer to the placeholder row.
        if (!isDataLoaded) return

        // The layout manager is read on the main thread, never during a layout pass.
        CoroutineScope(Dispatchers.Main).launch {
            val layoutManager = rvCategorias.layoutManager as? LinearLayoutManager

            if (layoutManager != null) {
                val firstVisible = layoutManager.findFirstVisibleItemPosition()
                val lastVisible = layoutManager.findLastVisibleItemPosition()

                // The layout manager returns -1 when nothing is visible; the guard skips that
                // case.
                if (firstVisible >= 0 && lastVisible >= 0 && firstVisible <= lastVisible) {
                    for (i in firstVisible..lastVisible) {
                        // Visible positions can reach past currentCategories, so larger indices
                        // are skipped.
                        if (i < currentCategories.size) {
                            val category = currentCategories[i]
                            loadCategoryFilmes(category)
                        }
                    }
                }
            }
        }
    }

    private fun loadCategoryFilmes(category: VodCategory) {
        // A row that already has films is not filtered again. A row whose filter found nothing
        // keeps its empty entry and is filtered again on each later pass.
        if (vodCache[category.categoryId]?.isNotEmpty() == true) return

        // Filtering runs on the Default dispatcher, away from the UI thread.
        CoroutineScope(Dispatchers.Default).launch {
            val filmesCategoria = if (category.categoryId == "favorites") {
                // If the fragment has lost its context, the pass is abandoned with no cache write.
                val favoriteIds = FavoritesManager.getFavoriteMovieIds(context ?: return@launch)
                // Favorite ids are stored as strings, so each streamId is converted before
                // matching.
                vodStreams.filter { favoriteIds.contains(it.streamId.toString()) }
            } else {
                vodStreams.filter { it.categoryId == category.categoryId }
            }
            
            // Newest first by parseAddedMillis; values it cannot read count as 0 and sort last. At
            // most 10 films are kept.
            val sortedFilmes = filmesCategoria
                .sortedByDescending { parseAddedMillis(it.added) }
                .take(10)
            
            // With no films there is no switch to the main thread and the adapter is left as is.
            if (sortedFilmes.isNotEmpty()) {
                // The cache is written on the main thread, where the adapter and the scroll
                // callbacks read it.
                withContext(Dispatchers.Main) {
                    vodCache[category.categoryId] = sortedFilmes
                    // The adapter is refreshed only while the fragment is attached.
                    if (isAdded && !isDetached) {
                        // Passar a lista atual de categorias exibidas
                        categoriasAdapter.updateData(currentCategories, vodCache)
                    }
                }
            }
        }
    }

    private fun setupCategoriasRecyclerView() {
        rvCategorias.layoutManager = LinearLayoutManager(
            requireContext(),
            RecyclerView.VERTICAL,
            false
        )
        rvCategorias.setHasFixedSize(false)

        // The two lambdas route a film tap and a category's "see all" tap back into this fragment.
        categoriasAdapter = CategoriaVerticalAdapter(
            emptyList(),
            emptyMap(),
            { filme -> handleFilmeClick(filme) },
            { categoria -> handleVerTodosClick(categoria) }
        )
        rvCategorias.adapter = categoriasAdapter

        // onScrolled fires for every scroll step, so passes are frequent; rows already cached
        // return at once in loadCategoryFilmes.
        rvCategorias.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE && isDataLoaded) {
                    loadVisibleCategoriesLazily()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (isDataLoaded) {
                    loadVisibleCategoriesLazily()
                }
            }
        })
    }

    private fun handleVerTodosClick(categoria: VodCategory) {
        val intent = Intent(requireContext(), FilmesActivity::class.java)
            .putExtra("SELECTED_CATEGORY_ID", categoria.categoryId)
        startActivity(intent)
    }

    private fun handleFilmeClick(filme: VodStream) {
        // The PIN prompt appears only for names PinProtector flags, and the dialog opens only when
        // the callback reports authorization.
        if (PinProtector.canalEhAdulto(filme.name)) {
            PinProtector.solicitarPin(requireContext()) { autorizado ->
                if (autorizado) {
                    showMovieDetailsModal(filme)
                }
            }
        } else {
            showMovieDetailsModal(filme)
        }
    }

    private fun showMovieDetailsModal(vod: VodStream) {
        // Callbacks such as the PIN result may arrive after the fragment has left its activity.
        if (!isAdded || isDetached) return
        
        Dialog(requireContext()).apply {
            setContentView(R.layout.modal_filme_detalhes)
            window?.setBackgroundDrawableResource(android.R.color.transparent)
            setupModalViews(vod)
            show()
            // Sized after show() to 90% of screen width and 80% of height; on a 1920x1080 display
            // that is 1728x864.
            window?.setLayout(
                (resources.displayMetrics.widthPixels * 0.9).toInt(),
                (resources.displayMetrics.heightPixels * 0.8).toInt()
            )
        }
    }

    /**
     * An extension on Dialog, so findViewById searches the dialog's content while requireContext
     * still refers to the fragment.
     */
    private fun Dialog.setupModalViews(vod: VodStream) {
        val imgCapa = findViewById<ImageView>(R.id.imgCapaFilme)
        val txtTitulo = findViewById<TextView>(R.id.txtTituloPrincipal)
        val txtSubtitulo = findViewById<TextView>(R.id.txtSubtitulo)
        val txtDuracao = findViewById<TextView>(R.id.txtDuracao)
        val txtSinopse = findViewById<TextView>(R.id.txtSinopse)
        val btnReproduzir = findViewById<Button>(R.id.btnReproduzir)
        val btnCancelar = findViewById<Button>(R.id.btnCancelar)
        val btnFavoritar = findViewById<ImageButton>(R.id.btnFavoritar)
        val btnFechar = findViewById<ImageButton>(R.id.btnFechar)

        Glide.with(requireContext()).load(vod.streamIcon).placeholder(R.drawable.ic_placeholder).into(imgCapa)
        txtTitulo.text = vod.name
        // A provisional subtitle from the stream list; fetchVodDetails overwrites it when details
        // arrive.
        txtSubtitulo.text = "${vod.genre ?: "Gênero desconhecido"} - ${vod.releaseYear}"
        txtDuracao.text = "Carregando..."

        fetchVodDetails(vod.streamId, txtSinopse, txtSubtitulo, txtDuracao)

        btnReproduzir.setOnClickListener {
            dismiss()
            openVodPlayer(vod)
        }

        btnCancelar.setOnClickListener { dismiss() }
        btnFechar.setOnClickListener { dismiss() }

        // A local flag captured by the click listener; each tap writes the change through
        // FavoritesManager and then flips the flag.
        var isFavorite = FavoritesManager.isFavoriteMovie(requireContext(), vod.streamId.toString())
        updateFavoriteButton(btnFavoritar, isFavorite)

        btnFavoritar.setOnClickListener {
            isFavorite = if (isFavorite) {
                FavoritesManager.removeFavoriteMovie(requireContext(), vod.streamId.toString())
                false
            } else {
                FavoritesManager.addFavoriteMovie(requireContext(), vod.streamId.toString())
                true
            }
            updateFavoriteButton(btnFavoritar, isFavorite)
        }
    }

    private fun updateFavoriteButton(button: ImageButton, isFavorite: Boolean) {
        if (isFavorite) {
            button.setImageResource(R.drawable.ic_favorite)
            button.imageTintList = android.content.res.ColorStateList.valueOf(ContextCompat.getColor(requireContext(), R.color.colorAccent))
        } else {
            button.setImageResource(R.drawable.ic_favorite_border)
            button.imageTintList = android.content.res.ColorStateList.valueOf(Color.WHITE)
        }
    }

    /**
     * Fills the dialog's texts from the server's info for this vodId. The work runs on IO and text
     * views are touched only on the main thread while the fragment is attached.
     */
    private fun fetchVodDetails(vodId: Int, sinopseTextView: TextView, subtituloTextView: TextView, duracaoTextView: TextView) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                if (!isAdded || isDetached) return@launch
                
                val prefs = requireContext().getSharedPreferences("UnitVPrefs", 0)
                val username = prefs.getString("username", "") ?: ""
                val password = prefs.getString("password", "") ?: ""
                val baseUrl = prefs.getString("baseUrl", "") ?: ""

                // If any stored value is empty, the call is skipped and the dialog keeps its
                // provisional texts, including "Carregando...".
                if (username.isEmpty() || password.isEmpty() || baseUrl.isEmpty()) { return@launch }

                // The client is configured with the stored base URL before every call.
                RetrofitClient.configureRetrofit(baseUrl)
                val api = RetrofitClient.api

                val response = api.getVodInfo(
                    username = username,
                    password = password,
                    vodId = vodId
                )

                // A non-successful response also leaves the provisional texts in place.
                if (response.isSuccessful) {
                    val vodInfoData = response.body()
                    withContext(Dispatchers.Main) {
                        if (isAdded && !isDetached) {
                            if (vodInfoData != null) {
                                // Plot is preferred, then description, then a fixed fallback.
                                val sinopse = vodInfoData.info?.plot ?: vodInfoData.info?.description ?: "Sinopse não disponível."
                                sinopseTextView.text = sinopse

                                val genero = vodInfoData.info?.genre ?: "Gênero desconhecido"
                                val anoLancamento = vodInfoData.info?.releaseDate ?: vodInfoData.info?.releaseDateAlt ?: vodInfoData.movieData?.year ?: ""
                                // A value containing a dash keeps only its first four characters;
                                // a value without one is shown whole; an empty one shows "N/A".
                                val anoFormatado = if (anoLancamento.isNotEmpty()) {
                                    if (anoLancamento.contains("-")) anoLancamento.take(4) else anoLancamento
                                } else { "N/A" }
                                subtituloTextView.text = "$genero - $anoFormatado"

                                // Tratamento de duração: String formatada, segundos ou minutos
                                val duracaoFormatada = when {
                                    // A ready duration string wins over durationSecs, which wins
                                    // over episodeRunTime in minutes; with none of them the text
                                    // reads "Duração não disponível".
                                    !vodInfoData.info?.duration.isNullOrEmpty() -> vodInfoData.info?.duration
                                    vodInfoData.info?.durationSecs != null -> formatDurationFromSeconds(vodInfoData.info?.durationSecs ?: 0)
                                    vodInfoData.info?.episodeRunTime != null -> formatDurationFromMinutes(vodInfoData.info?.episodeRunTime ?: 0)
                                    else -> null
                                }
                                duracaoTextView.text = duracaoFormatada?.let { "Duração: $it" } ?: "Duração não disponível"

                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Any network or parsing error shows fallback synopsis and duration texts; the
                // subtitle is left unchanged.
                withContext(Dispatchers.Main) {
                    if (isAdded && !isDetached) {
                        sinopseTextView.text = "Sinopse não disponível."
                        duracaoTextView.text = "Duração não disponível"
                    }
                }
            }
        }
    }

    // Funções de formatação de duração
    private fun formatDurationFromSeconds(seconds: Long): String {
        // For 3725 seconds: 1 hour, 2 minutes, 5 seconds, formatted as "01:02:05".
        val hours = seconds / 3600
        val minutes = (seconds % 3600) / 60
        val remainingSeconds = seconds % 60
        return String.format("%02d:%02d:%02d", hours, minutes, remainingSeconds)
    }

    /**
     * For 135 minutes: 2 hours and 15 minutes, formatted as "02:15:00".
     */
    private fun formatDurationFromMinutes(minutes: Int): String {
        val hours = minutes / 60
        val remainingMinutes = minutes % 60
        return String.format("%02d:%02d:00", hours, remainingMinutes)
    }


    private fun openVodPlayer(vod: VodStream) {
        // The player reads the name, stream id and container extension from these extras.
        val intent = Intent(requireContext(), VodPlayerActivity::class.java).apply {
            putExtra("extra_vod_name", vod.name)
            putExtra("extra_vod_id", vod.streamId)
            putExtra("extra_vod_ext", vod.containerExtension)
        }
        startActivity(intent)
    }

    /**
     * Normalizes the "added" value to milliseconds by its digit count. For example, "1000000000"
     * (10 digits, seconds) becomes 1000000000000, a 13-digit value is used as it is, 16 digits are
     * divided by 1000, and fewer than 10 digits or any non-numeric text give 0.
     */
    private fun parseAddedMillis(added: String?): Long {
        if (added.isNullOrBlank()) return 0L
        
        val trimmed = added.trim()
        val value = trimmed.toLongOrNull() ?: return 0L

        return when (trimmed.length) {
            10 -> value * 1000L
            13 -> value
            else -> {
                if (trimmed.length > 13) {
                    value / 1000L
                } else {
                    0L
                }
            }
        }
    }

    private fun showErrorState() {
        // Nothing is shown if the fragment is no longer attached to its activity.
        if (!isAdded || isDetached) return
        val errorCategory = listOf(
            VodCategory("error", "Erro ao carregar", -1)
        )
        categoriasAdapter.updateData(errorCategory, emptyMap())
    }

    private fun showExitConfirmation() {
        // Confirming calls finishAffinity, which finishes this activity and those below it with
        // the same affinity in the task.
        AlertDialog.Builder(requireContext())
            .setTitle("Sair")
            .setMessage("Tem certeza que deseja sair do aplicativo?")
            .setPositiveButton("Sim") { _, _ ->
                requireActivity().finishAffinity()
            }
            .setNegativeButton("Não") { dialog, _ ->
                dialog.dismiss()
            }
            .show()
    }
}
