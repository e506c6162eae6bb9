package com.renbelio.unitvultralite.activities

import android.app.Dialog
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renbelio.unitvultralite.R
import com.renbelio.unitvultralite.adapters.CategoriaAdapter
import com.renbelio.unitvultralite.adapters.Categorizable
import com.renbelio.unitvultralite.adapters.VodStreamAdapter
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

class FilmesActivity : AppCompatActivity() {

    // --- Novas Views ---
    private lateinit var loadingView: ProgressBar
    private lateinit var contentView: ConstraintLayout

    // --- Adaptadores ---
    private lateinit var filmesAdapter: VodStreamAdapter

    // --- Listas de dados ---
    private var vodStreams: List<VodStream> = emptyList()

    // --- Job do carregamento de dados ---
    private var loadingJob: Job? = null

    private lateinit var rvCategorias: RecyclerView
    private lateinit var rvFilmes: RecyclerView
    private var lastSelectedCategory: VodCategory? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filmes)

        // 1. Encontrar todas as views
        setupViews()

        // 2. Configurar os RecyclerViews
        setupFilmesRecyclerView()
        // Both adapters exist before loading starts. Data arrives later through updateData and
        // filterFilmesByCategory, which rely on them.
        setupCategoriasRecyclerView()

        // 4. Iniciar o processo de carregamento de dados ASYNC
        showLoading()
        // The spinner is shown first. showContent runs only when the coroutine finishes, with or
        // without data.
        loadDataAsync()

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {

                finish()

            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // This stops a cache load still running, so it cannot touch views after destruction.
        loadingJob?.cancel()
    }

    private fun setupViews() {
        loadingView = findViewById(R.id.loadingView)
        contentView = findViewById(R.id.contentView)
        rvCategorias = findViewById(R.id.rvCategorias)
        rvFilmes = findViewById(R.id.rvFilmes)
    }


    // Mostra a tela de loading
    private fun showLoading() {
        loadingView.visibility = View.VISIBLE
        contentView.visibility = View.GONE
    }

    // Mostra o conteúdo principal
    private fun showContent() {
        loadingView.visibility = View.GONE
        contentView.visibility = View.VISIBLE
    }

    // Carregamento ASYNC dos dados do cache
    private fun loadDataAsync() {
        // The scope is not tied to the lifecycle. The job is kept so onDestroy can cancel it.
        // Cache reads run on IO, and a null result becomes an empty list.
        loadingJob = CoroutineScope(Dispatchers.Main).launch {
            try {
                // Carrega do cache em background

                val (streams, categories) = withContext(Dispatchers.IO) {
                    val streamsData = CacheManager.loadVodStreams(this@FilmesActivity) ?: emptyList()
                    val categoriesData = CacheManager.loadVodCategories(this@FilmesActivity) ?: emptyList()
                    Pair(streamsData, categoriesData)
                }
                // vodStreams must be set before setupCategoriasWithData, because the default
                // selection filters this list straight away.
                vodStreams = streams
                Log.d("FilmesActivity", "Dados carregados: ${vodStreams.size} streams, ${categories.size} categorias")

                // DEBUG: Vamos ver os filmes mais recentes baseado no campo added
                val topRecentFilms = vodStreams
                    .filter { it.added != null && it.added.isNotBlank() }
                    .sortedByDescending { parseAddedMillis(it.added) }
                    .take(10)

                // Only logged. This ranking does not affect what is displayed.
                topRecentFilms.forEachIndexed { index, vod ->

                    val millis = parseAddedMillis(vod.added)

                    val formatted = java.text.SimpleDateFormat("dd/MM/yyyy HH:mm:ss", java.util.Locale.getDefault()).format(java.util.Date(millis))
                    Log.d("FilmesActivity", "DEBUG - Mais recente ${index + 1}: ${vod.name} - added: ${vod.added} = $formatted")
                }

                // Atualiza a UI na main thread
                setupCategoriasWithData(categories)
                showContent()

            } catch (e: Exception) {
                // Any failure still swaps in the content view, so the spinner never stays up. The
                // lists keep whatever they held.
                Log.e("FilmesActivity", "Erro ao carregar dados", e)
                // Mesmo com erro, mostra o conteúdo (que pode estar vazio)
                showContent()
            }
        }
    }

    // --- LÓGICA DE CATEGORIAS ---

    private fun setupCategoriasRecyclerView() {
        // Starts empty. The real list, including the two fixed entries, is supplied once the cache
        // has loaded.
        val adapter = CategoriaAdapter(emptyList()) { selectedItem ->
            onCategorySelected(selectedItem)
        }
        rvCategorias.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        rvCategorias.adapter = adapter
    }

    private fun setupCategoriasWithData(vodCategories: List<VodCategory>) {
        val categoriesToShow = mutableListOf<Categorizable>()
        categoriesToShow.add(object : Categorizable {
            override val categoryId = "favorites"
            override val categoryName = "Favoritos"
        })
        categoriesToShow.add(object : Categorizable {
            override val categoryId = "recent"
            override val categoryName = "Recentes Lancados"
        })
        categoriesToShow.addAll(vodCategories)

        // If the adapter is not a CategoriaAdapter, the category list stays empty, but the default
        // category is still filtered below.
        val adapter = rvCategorias.adapter as? CategoriaAdapter
        adapter?.updateData(categoriesToShow)

        // Seleciona a primeira categoria de filmes (não favoritos) por padrão
        if (categoriesToShow.isNotEmpty()) {
            // The list always holds the two fixed entries, so index 2 is the first real category
            // and index 1 ("recent") is used only when the cache gave no categories. For the same
            // reason the emptiness check above always passes. A row's "Ver todos" asks for its own
            // category by SELECTED_CATEGORY_ID.
            val firstMovieCategory = categoriesToShow.find { it.categoryId == intent.getStringExtra("SELECTED_CATEGORY_ID") }
                ?: categoriesToShow.getOrNull(2) ?: categoriesToShow.getOrNull(1)
            if (firstMovieCategory is VodCategory) {
                lastSelectedCategory = firstMovieCategory // Salva a última categoria selecionada.
                filterFilmesByCategory(firstMovieCategory)
            } else {
                // This is never null, because index 1 always exists. It is reached only for the
                // fixed entries ("recent", or "favorites" when asked for), which are wrapped in a
                // VodCategory so they can be stored and filtered like a real category.
                val fixedEntry = firstMovieCategory!!
                // Fixed entries carry -1 as the third value, the same as categories chosen by the
                // user in onCategorySelected.
                val fallbackCategory = VodCategory(fixedEntry.categoryId, fixedEntry.categoryName, -1)
                lastSelectedCategory = fallbackCategory
                filterFilmesByCategory(fallbackCategory)
            }
        }
    }

    private fun onCategorySelected(selectedItem: Categorizable) {
        Log.d("FilmesActivity", "Categoria selecionada: ${selectedItem.categoryName}")
        // Every selection, real or fixed, is rebuilt as a VodCategory. Only its id is used for
        // filtering, and it is kept for onResume.
        val vodCategory = VodCategory(
            selectedItem.categoryId,
            selectedItem.categoryName,
            -1
        )
        lastSelectedCategory = vodCategory
        filterFilmesByCategory(vodCategory)
    }

    // --- LÓGICA DE FILMES ---

    private fun setupFilmesRecyclerView() {
        filmesAdapter = VodStreamAdapter(emptyList()) { filme ->
            handleFilmeClick(filme)
        }
        // Four posters per row.
        rvFilmes.layoutManager = GridLayoutManager(this, 4)
        rvFilmes.adapter = filmesAdapter
    }

    private fun handleFilmeClick(filme: VodStream) {
        Log.d("FilmesActivity", "Clique no filme: ${filme.name}")
        // The adult check uses only the name. The modal opens only when the PIN callback reports
        // true, and a refused PIN does nothing.
        if (PinProtector.canalEhAdulto(filme.name)) {
            PinProtector.solicitarPin(this) { liberado ->
                if (liberado) {
                    showMovieDetailsModal(filme)
                }
            }
        } else {
            showMovieDetailsModal(filme)
        }
    }

    private fun showMovieDetailsModal(vod: VodStream) {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.modal_filme_detalhes)
        // The transparent window background lets the layout's own background shape show.
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)

        // Configura todas as views e listeners do modal
        setupModalViews(dialog, vod)

        dialog.show()
        // 90% of the screen width by 80% of its height, applied after show(). For example,
        // 1920×1080 gives 1728×864.
        dialog.window?.setLayout(
            (resources.displayMetrics.widthPixels * 0.90).toInt(),
            (resources.displayMetrics.heightPixels * 0.80).toInt()
        )
    }

    private fun setupModalViews(dialog: Dialog, vod: VodStream) {
        val imgCapa = dialog.findViewById<ImageView>(R.id.imgCapaFilme)
        val txtTitulo = dialog.findViewById<TextView>(R.id.txtTituloPrincipal)
        val txtSubtitulo = dialog.findViewById<TextView>(R.id.txtSubtitulo)
        val txtDuracao = dialog.findViewById<TextView>(R.id.txtDuracao)
        val txtSinopse = dialog.findViewById<TextView>(R.id.txtSinopse)
        val btnReproduzir = dialog.findViewById<Button>(R.id.btnReproduzir)
        val btnCancelar = dialog.findViewById<Button>(R.id.btnCancelar)
        val btnFavoritar = dialog.findViewById<ImageButton>(R.id.btnFavoritar)
        val btnFechar = dialog.findViewById<ImageButton>(R.id.btnFechar)

        Glide.with(this).load(vod.streamIcon).placeholder(R.drawable.ic_placeholder).into(imgCapa)
        txtTitulo.text = vod.name
        txtSubtitulo.text = "${vod.genre ?: "Gênero desconhecido"} - ${vod.releaseYear}"
        txtDuracao.text = "Carregando..."

        fetchVodDetails(vod.streamId, txtSinopse, txtSubtitulo, txtDuracao)

        btnReproduzir.setOnClickListener {
            dialog.dismiss()
            openVodPlayer(vod)
        }
        btnCancelar.setOnClickListener { dialog.dismiss() }
        btnFechar.setOnClickListener { dialog.dismiss() }

        // Lógica de favoritos
        var isFav = FavoritesManager.isFavoriteMovie(this, vod.streamId.toString())
        updateFavoriteButton(btnFavoritar, isFav)
        btnFavoritar.setOnClickListener {
            val newStatus = !isFav
            if (newStatus) {
                FavoritesManager.addFavoriteMovie(this, vod.streamId.toString())
            } else {
                FavoritesManager.removeFavoriteMovie(this, vod.streamId.toString())
            }
            isFav = newStatus
            updateFavoriteButton(btnFavoritar, newStatus)
        }
    }

    private fun updateFavoriteButton(button: ImageButton, isFavorite: Boolean) {
        if (isFavorite) {
            // First, tell it WHICH picture to use
            button.setImageResource(R.drawable.ic_favorite)

            // Then, tell it WHICH colour to use, and apply it to the EXISTING picture
            button.imageTintList = ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorAccent))
        } else {
            // First, tell it WHICH picture to use (the "hollow" outline)
            button.setImageResource(R.drawable.ic_favorite_border)

            // Then, tell it WHICH colour to use: this makes the "hollow" outline turn white
            button.imageTintList = ColorStateList.valueOf(Color.WHITE)
        }
    }

    private fun fetchVodDetails(
        vodId: Int,
        sinopseTextView: TextView,
        subtituloTextView: TextView,
        duracaoTextView: TextView
    ) {

        // This scope is not kept anywhere. The request runs to completion however the dialog is
        // closed, and its results are written into the dialog's views.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val sharedPref = getSharedPreferences("UnitVPrefs", MODE_PRIVATE)
                val user = sharedPref.getString("username", "")
                val pass = sharedPref.getString("password", "")
                val baseUrl = sharedPref.getString("baseUrl", "")

                // With any credential missing it returns silently, and the modal keeps
                // "Carregando..." and the initial subtitle.
                if (user.isNullOrEmpty() || pass.isNullOrEmpty() || baseUrl.isNullOrEmpty()) {
                    return@launch
                }

                // Retrofit is configured with the stored base URL before every request, so that
                // URL must be set before api is used.
                RetrofitClient.configureRetrofit(baseUrl)
                val response = RetrofitClient.api.getVodInfo(user, pass, vodId = vodId)

                // A non-successful response or an empty body leaves the placeholder texts
                // unchanged.
                if (response.isSuccessful) {
                    val vodInfo = response.body()

                    withContext(Dispatchers.Main) {
                        if (vodInfo != null) {
                            val info = vodInfo.info

                            val sinopse = info?.plot ?: info?.description ?: "Sinopse não disponível."
                            sinopseTextView.text = sinopse

                            val genero = info?.genre ?: "Gênero desconhecido"
                            val ano = info?.releaseDate ?: info?.releaseDateAlt ?: vodInfo.movieData?.year ?: ""
                            // A value containing "-" (year-first, YYYY-MM-DD) is cut to its first
                            // four characters. Other values are shown whole, and an empty value
                            // shows "N/A".
                            val anoFormatado = if (ano.isNotEmpty()) {
                                if (ano.contains("-")) ano.take(4) else ano
                            } else "N/A"
                            subtituloTextView.text = "$genero - $anoFormatado"

                            // The API string is preferred as is, then seconds, then minutes. Every
                            // field missing gives the "not available" text.
                            val runtimeString: String? = when {
                                // Priority #1: Use the "duration" string if it's already in the correct format.
                                !info?.duration.isNullOrEmpty() -> info?.duration

                                // Priority #2: If duration is missing, calculate it from "duration_secs".
                                info?.durationSecs != null -> formatDurationFromSeconds(info.durationSecs)

                                // Priority #3 (Fallback): If all else fails, use "episode_run_time" (in minutes).
                                info?.episodeRunTime != null -> formatDurationFromMinutes(info.episodeRunTime)

                                // If no duration info is available
                                else -> null
                            }

                            // Update the UI using the string we derived.
                            duracaoTextView.text = if (runtimeString != null) {
                                "Duração: $runtimeString"
                            } else {
                                "Duração não disponível"
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                withContext(Dispatchers.Main) {
                    sinopseTextView.text = "Sinopse não disponível."
                    duracaoTextView.text = "Duração não disponível"
                }
            }
        }
    }
    /**
     * Converts a total number of seconds into a formatted string (HH:MM:SS).
     * This is a private helper function for our logic.
     */
    private fun formatDurationFromSeconds(totalSeconds: Long): String {
        // Worked values: 3725 gives 01:02:05. Hours are not wrapped, so 90000 gives 25:00:00.
        val hours = totalSeconds / 3600
        val minutes = (totalSeconds % 3600) / 60
        val seconds = totalSeconds % 60
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    /**
     * Converts a total number of minutes into a formatted string (HH:MM:SS).
     * This is a private helper function for our logic.
     */
    private fun formatDurationFromMinutes(totalMinutes: Int): String {
        // Worked value: 135 minutes gives 02:15:00.
        val hours = totalMinutes / 60
        val minutes = totalMinutes % 60
        // The API only provides minutes, so we add "00" for seconds.
        return String.format("%02d:%02d:00", hours, minutes)
    }

    private fun filterFilmesByCategory(category: VodCategory) {
        Log.d("FilmesActivity", "Filtrando filmes para categoria: ${category.categoryName} (ID: ${category.categoryId})")


        // "favorites" and "recent" must match the ids of the fixed entries built in
        // setupCategoriasWithData. Any other id is compared with each stream's categoryId.
        val filteredFilms = when (category.categoryId) {
            "favorites" -> {
                // 1. Fetch the set of all favorited movie IDs from FavoritesManager.
                val favoriteIds = FavoritesManager.getFavoriteMovieIds(this)

                // 2. Filter the master list of movies to find ones with a matching ID.
                vodStreams.filter { vod ->
                    favoriteIds.contains(vod.streamId.toString())
                }
            }
            "recent" -> {
                // Last 365 days, at most 200 movies.
                getRecentVodStreams(days = 365, limit = 200)
            }
            else -> {
                // Any other category: filter by its category_id.
                vodStreams.filter { vod ->
                    vod.categoryId == category.categoryId
                }
            }
        }

        Log.d("FilmesActivity", "Encontrados ${filteredFilms.size} filmes para '${category.categoryName}'")

        // DEBUG: Verificar como estão ordenados para categorias normais
        val sortedFilms = filteredFilms.sortedWith(kotlin.Comparator<VodStream> { a, b ->
            // Comparing b to a gives descending order (most-recent-first)
            val aMillis = parseAddedMillis(a.added)
            val bMillis = parseAddedMillis(b.added)
            // Same newest-first order as in getRecentVodStreams. Streams without a parseable date
            // end up at the bottom of every category.
            bMillis.compareTo(aMillis)
        })

        if (sortedFilms.isNotEmpty()) {
            Log.d("FilmesActivity", "=== TOP 10 FILMES ORDENADOS POR DATA ===")
            sortedFilms.take(10).forEachIndexed { index, vod ->
                val addedText = vod.added ?: "N/A"
                // A null date logs "N/A". A blank date parses to 0, so its logged date is the
                // epoch start.
                val readableDate = if (addedText != "N/A") {
                    val millis = parseAddedMillis(vod.added)
                    java.text.SimpleDateFormat("dd/MM/yyyy", java.util.Locale.getDefault()).format(java.util.Date(millis))
                } else "N/A"
                Log.d("FilmesActivity", "${index + 1}. ${vod.name} - added: $addedText ($readableDate)")
            }
        }

        // Update the RecyclerView with the correctly filtered and sorted list.
        filmesAdapter.updateData(sortedFilms)
    }
    private fun openVodPlayer(vod: VodStream) {
        val intent = Intent(this, VodPlayerActivity::class.java)
        intent.putExtra("extra_vod_name", vod.name)
        intent.putExtra("extra_vod_id", vod.streamId)
        intent.putExtra("extra_vod_ext", vod.containerExtension)
        startActivity(intent)
    }

    /**
     * Re-runs the current filter on return, so favourites toggled in the modal and the "recent"
     * cutoff are recomputed. On the first resume the data is not loaded yet, lastSelectedCategory
     * is still null, and nothing happens.
     */
    override fun onResume() {
        super.onResume()
        lastSelectedCategory?.let { lastCategory ->
            filterFilmesByCategory(lastCategory)
        }
    }

    /**
     * Converts an epoch timestamp string (10 digits: seconds, 13 digits: milliseconds,
     * more digits: divided by 1000) to milliseconds; anything else gives 0.
     */
    fun parseAddedMillis(added: String?): Long {
        // Worked values: "1700000000" (10 digits, seconds) gives 1700000000000. A 13-digit value
        // is returned unchanged. A 16-digit value is divided by 1000 once. Lengths 1–9, 11 and 12
        // give 0. Non-numeric text, or a number too large for a Long, fails toLongOrNull and also
        // gives 0.
        if (added.isNullOrBlank()) return 0L
        val s = added.trim()
        val numericVal = s.toLongOrNull()
        if (numericVal != null) {
            return when {
                s.length == 10 -> numericVal * 1000L
                s.length == 13 -> numericVal
                s.length > 13 -> numericVal / 1000L
                else -> 0L
            }
        }


        return 0L
    }

    /**
     * Returns the streams added within the last [days] days, newest first,
     * limited to [limit] items.
     */
    private fun getRecentVodStreams(days: Int = 365, limit: Int = 200): List<VodStream> {
        // 1. Compute the time cutoff
        val cutoffTime = System.currentTimeMillis() - (days * 24L * 3600L * 1000L)

        // 2. Pipeline: filter, sort, size-limit
        val recentStreams = vodStreams.asSequence()
            // a) Filter out old streams. Keep items with a 0L timestamp (invalid date)
            //    just in case, but they will be sorted to the end.
            .filter { parseAddedMillis(it.added) == 0L || parseAddedMillis(it.added) >= cutoffTime }

            // b) Sort by newest first.
            .sortedWith(kotlin.Comparator<VodStream> { a, b ->
                val aMillis = parseAddedMillis(a.added)
                // b against a gives newest first. sortedWith is stable, so streams with equal
                // times, such as all the 0L ones, keep their cache order.
                val bMillis = parseAddedMillis(b.added)
                bMillis.compareTo(aMillis)
            })

            // c) Limit to the desired size.
            .take(limit)

            // d) Convert to a list only at the very end.
            .toList()

        Log.d("FilmesActivity", "Encontrados ${recentStreams.size} filmes recentes (últimos $days dias)")
        recentStreams.take(5).forEachIndexed { index, vod ->
            val formattedDate = java.text.SimpleDateFormat(
                "dd/MM/yyyy HH:mm:ss",
                java.util.Locale.getDefault()
            ).format(java.util.Date(parseAddedMillis(vod.added)))

            Log.d("FilmesActivity", "Top ${index + 1}: ${vod.name} - $formattedDate")
        }
        return recentStreams
    }


}
