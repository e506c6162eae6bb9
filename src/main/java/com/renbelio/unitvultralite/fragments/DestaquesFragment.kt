/*
 * Builds a TV home screen: six platform cards across the top, a five-column grid of recently
 * added, best-rated movies below, and a large hero panel showing the focused movie. onCreateView
 * loads the cached movie list and asks renderTop10 to fill the grid, either from cachedTop10 or
 * from buildTop10 run off the main thread. Each grid item's focus callback records
 * lastFocusedPosition and calls updateHero, which fetches plot and IMDb rating on demand and
 * stores them in vodExtraCache. Clicking or pressing center on a card opens SeriesActivity for the
 * series category matching that platform, and the back key asks before finishing the activity.
 */
package com.renbelio.unitvultralite.fragments

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AlertDialog
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.squareup.picasso.Picasso
import com.renbelio.unitvultralite.R
import com.renbelio.unitvultralite.activities.SeriesActivity
import com.renbelio.unitvultralite.activities.VodPlayerActivity
import com.renbelio.unitvultralite.models.SeriesCategory
import com.renbelio.unitvultralite.models.VodStream
import com.renbelio.unitvultralite.network.ApiService
import com.renbelio.unitvultralite.utils.CacheManager
import com.renbelio.unitvultralite.utils.CredentialsManager
import java.text.Normalizer
import java.util.Locale
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The fields below outlive any single view, so cachedTop10, lastFocusedPosition and vodExtraCache
 * are reused when onCreateView runs again on the same fragment instance.
 */
class DestaquesFragment : Fragment() {

    // Views principais
    private lateinit var ivHero: ImageView
    private lateinit var tvHeroTitle: TextView
    private lateinit var tvHeroSubtitle: TextView
    private lateinit var tvHeroOverview: TextView // Sinopse
    private lateinit var rvTop10: RecyclerView
    private lateinit var ivHeroPoster: ImageView
    private lateinit var tvHeroRating: TextView
    private lateinit var imageCard1: CardView
    private lateinit var imageCard2: CardView
    private lateinit var imageCard3: CardView
    private lateinit var imageCard4: CardView
    private lateinit var imageCard5: CardView
    private lateinit var imageCard6: CardView
    private lateinit var rootLayout: ConstraintLayout
    private lateinit var credentialsManager: CredentialsManager

    // Dados
    private var allVod: List<VodStream> = emptyList()
    /**
     * Null until the first buildTop10 finishes; renderTop10 then skips rebuilding, and aindaFocado
     * and the list key listener read the focused movie from it.
     */
    private var cachedTop10: List<VodStream>? = null

    // Cache para a sinopse
    private data class VodExtraInfo(
        val plot: String? = null,
        val imdbRating: String? = null
    )
    /**
     * Keyed by streamId and filled only by successful get_vod_info replies; an entry whose plot
     * and rating are both null still counts as present, so updateHero does not fetch it again.
     */
    private val vodExtraCache = mutableMapOf<Int, VodExtraInfo>()

    // Adapter da lista inferior
    private lateinit var adapter: VodStreamAdapter

    // Último item focado (para restaurar estado)
    private var lastFocusedPosition = 0

    // Set on the list and on each item, since a focused item gets the keys before the list does.
    private var listKeyListener: View.OnKeyListener? = null

    // Configurações
    private val RECENT_DAYS_THRESHOLD = 30 // até 30 dias
    /**
     * While false, makeHeroSubtitle leaves out the stream ID and container extension.
     */
    private val SHOW_TECH_INFO = false // Mostrar ID/Extensão no subtítulo
    /**
     * Compiled on the first normalizeText call; it matches the combining marks that NFD
     * decomposition splits off, so "é" becomes "e" plus a mark that is then removed.
     */
    private val diacriticsPattern: Pattern by lazy {
        Pattern.compile("\\p{InCombiningDiacriticalMarks}+")
    }
    /**
     * Keys must match the strings that setupPlatformButtons and handleCardClick pass in; an
     * unknown key makes findCategoryForPlatform search for the key itself. Within each list,
     * earlier terms take precedence at every matching stage.
     */
    private val platformSearchMap = mapOf(
        "NETFLIX" to listOf(
            "Netflix",
            "Series | Netflix",
            "Séries | Netflix",
            "Serie | Netflix",
            "Série | Netflix"
        ),
        "DISNEY+" to listOf(
            "Disney+",
            "Disney Plus",
            "Disney Mais",
            "Disney",
            "Series | Disney Plus",
            "Séries | Disney Plus",
            "Series | Disney+",
            "Séries | Disney+"
        ),
        "APPLE+" to listOf(
            "Apple+",
            "Apple TV Plus",
            "Apple TV+",
            "Apple TV",
            "Series | Apple TV Plus",
            "Séries | Apple TV Plus"
        ),
        "AMAZON PRIME" to listOf(
            "Amazon Prime",
            "Amazon Prime Video",
            "Prime Video",
            "Series | Amazon Prime Video",
            "Séries | Amazon Prime Video"
        ),
        "GLOBOPLAY" to listOf(
            "Globoplay",
            "Globo Play",
            "Series | Globoplay",
            "Séries | Globoplay"
        ),
        "STAR PLUS" to listOf(
            "Star Plus",
            "Star+",
            "Series | Star Plus",
            "Séries | Star Plus",
            "Star"
        )
    )

    /**
     * Views are bound first, because setupRecycler, renderTop10 and setupRemoteNavigation all use
     * the lateinit fields set here.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.fragment_destaques, container, false)
        // Built once per view; fetchVodInfoIfPossible reads the base URL and login details from
        // it.
        credentialsManager = CredentialsManager(requireContext())
        ivHero = view.findViewById(R.id.ivHeroBackdrop)

        // Inicializar views
        tvHeroTitle = view.findViewById(R.id.tvHeroTitle)
        tvHeroSubtitle = view.findViewById(R.id.tvHeroSubtitle)
        tvHeroOverview = view.findViewById(R.id.tvHeroOverview) // Inicializar sinopse
        rvTop10 = view.findViewById(R.id.rvTop10)
        ivHeroPoster = view.findViewById(R.id.ivHeroPoster)
        tvHeroRating = view.findViewById(R.id.tvHeroRating)
        imageCard1 = view.findViewById(R.id.imageCard1)
        imageCard2 = view.findViewById(R.id.imageCard2)
        imageCard3 = view.findViewById(R.id.imageCard3)
        imageCard4 = view.findViewById(R.id.imageCard4)
        imageCard5 = view.findViewById(R.id.imageCard5)
        imageCard6 = view.findViewById(R.id.imageCard6)
        rootLayout = view.findViewById(R.id.top10_root)

        // A missing cache gives an empty list, so buildTop10 returns nothing and the grid and hero
        // stay unfilled.
        allVod = CacheManager.loadVodStreams(requireContext()) ?: emptyList()
        Log.d("DestaquesFragment", "Total de VOD no cache: ${allVod.size}")

        // Configurar recycler
        setupRecycler()

        // Renderizar lista usando cache se existir
        renderTop10()

        // Configurar navegação
        setupRemoteNavigation()

        // Restaurar foco no último item focado
        view.post {
            // Runs after the first layout pass; if the list was filled asynchronously and has no
            // children yet, nothing gets focus here.
            if (rvTop10.childCount > 0) {
                rvTop10.findViewHolderForAdapterPosition(lastFocusedPosition)?.itemView?.requestFocus()
            }
        }

        return view
    }

    /**
     * Runs after onCreateView, so any focus listener set here replaces one set there for the same
     * card.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // setupPlatformButtons installs the card focus listeners from setupCardFocusEffects,
        // replacing those setupRemoteNavigation set during onCreateView.
        setupPlatformButtons()
        setupRecyclerViewNavigation()

        // The order of this list matches the left-to-right order used in setupRemoteNavigation.
        val allPlatformCards = listOf(imageCard1, imageCard2, imageCard3, imageCard4, imageCard5, imageCard6)

        // Remote keys are handled on ACTION_DOWN only; the matching ACTION_UP returns false and
        // falls through to the default handling.
        allPlatformCards.forEach { card ->
            card.setOnKeyListener { _, keyCode, event ->
                if (event.action == KeyEvent.ACTION_DOWN) {
                    when (keyCode) {
                        // The list is focused first so focus still leaves the cards when position
                        // 0 has no view holder yet; the item request then moves focus onto the
                        // first movie.
                        KeyEvent.KEYCODE_DPAD_DOWN -> {
                            rvTop10.requestFocus()
                            if (adapter.itemCount > 0) {
                                rvTop10.findViewHolderForAdapterPosition(0)?.itemView?.requestFocus()
                            }
                            true
                        }
                        // Center and Enter are consumed here and routed by card id, the same
                        // target as the click listeners from setupPlatformButtons.
                        KeyEvent.KEYCODE_ENTER, KeyEvent.KEYCODE_DPAD_CENTER -> {
                            handleCardClick(card)
                            true
                        }
                        else -> false
                    }
                } else {
                    false
                }
            }
        }

        // Enabled from the start, so every back press while this view exists shows the dialog
        // instead of the default back behavior.
        val callback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                showExitConfirmation()
            }
        }
        // Bound to viewLifecycleOwner, the callback is removed when the view is destroyed and not
        // when the fragment is.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, callback)
    }

    /**
     * Each card's click sends a fixed key into platformSearchMap, mirroring handleCardClick.
     */
    private fun setupPlatformButtons() {
        imageCard1.setOnClickListener { navigateToPlatform("NETFLIX") }
        imageCard2.setOnClickListener { navigateToPlatform("DISNEY+") }
        imageCard3.setOnClickListener { navigateToPlatform("APPLE+") }
        imageCard4.setOnClickListener { navigateToPlatform("AMAZON PRIME") }
        imageCard5.setOnClickListener { navigateToPlatform("GLOBOPLAY") }
        imageCard6.setOnClickListener { navigateToPlatform("STAR PLUS") }

        // Garantir que os cards possam receber foco
        val allCards = listOf(imageCard1, imageCard2, imageCard3, imageCard4, imageCard5, imageCard6)
        // Focusable in touch mode too, so the focus listeners and D-pad handling also work after
        // touch input.
        allCards.forEach { card ->
            card.isFocusable = true
            card.isFocusableInTouchMode = true
        }

        // The listeners set here replace those from setupCardFocusEffectsWithoutZoom: elevation 12
        // when focused and 4 otherwise, scale kept at 1.0.
        setupCardFocusEffects()
    }

    /**
     * Categories are read from the cache on every press; a missing cache gives an empty list, no
     * match, and a SeriesActivity start without a category.
     */
    private fun navigateToPlatform(platformName: String) {
        val categories = CacheManager.loadSeriesCategories(requireContext()) ?: emptyList()

        Log.d("DestaquesFragment", "Buscando categoria para plataforma: $platformName")
        Log.d("DestaquesFragment", "Total de categorias disponíveis: ${categories.size}")

        // With no match, every available category name and ID is logged before falling back to the
        // unfiltered screen.
        val category = findCategoryForPlatform(platformName, categories)

        if (category != null) {
            Log.d("DestaquesFragment", "✅ CATEGORIA ENCONTRADA!")
            Log.d("DestaquesFragment", "   Nome: ${category.categoryName}")
            Log.d("DestaquesFragment", "   ID: ${category.categoryId}")

            navigateToSeriesActivity(category.categoryId, category.categoryName)
        } else {
            Log.e("DestaquesFragment", "❌ CATEGORIA NÃO ENCONTRADA para: $platformName")

            // Mostrar opções de categorias disponíveis para debug
            categories.forEachIndexed { index, cat ->
                Log.d("DestaquesFragment", "  $index: ${cat.categoryName} (ID: ${cat.categoryId})")
            }

            navigateToSeriesActivity(null, null)
        }
    }

    /**
     * Searches in three stages, and each stage tries every search term before the next stage
     * starts: exact match, then substring, then single keywords. Example for "DISNEY+": a category
     * named "Séries | Disney+" normalizes to "Series   Disney" and is found by the exact stage
     * with the term of the same name.
     */
    private fun findCategoryForPlatform(
        platformName: String,
        categories: List<SeriesCategory>
    ): SeriesCategory? {
        // Any key not in the map is used as its own single search term.
        val searchTerms = platformSearchMap[platformName] ?: listOf(platformName)

        Log.d("DestaquesFragment", "🔍 Buscando plataforma: $platformName")
        Log.d("DestaquesFragment", "Termos de busca: $searchTerms")

        // 1. Primeiro: busca exata (case insensitive, com/sem acentos)
        searchTerms.forEach { searchTerm ->
            val normalizedSearch = normalizeText(searchTerm)

            // find returns the first category in list order, so with duplicate names the earlier
            // entry wins.
            categories.find { category ->
                normalizeText(category.categoryName).equals(normalizedSearch, ignoreCase = true)
            }?.let { category ->
                Log.d("DestaquesFragment", "✅ Encontrado por busca exata: $searchTerm → ${category.categoryName}")
                // forEach is inline, so this return leaves findCategoryForPlatform itself, not
                // just the lambda.
                return category
            }
        }

        // 2. Segundo: busca parcial (contém o nome da plataforma)
        searchTerms.forEach { searchTerm ->
            val normalizedSearch = normalizeText(searchTerm)

            // Substring match on normalized text; for STAR PLUS the term "Star" matches any
            // category whose name contains "star" in any case.
            categories.find { category ->
                normalizeText(category.categoryName).contains(
                    normalizedSearch,
                    ignoreCase = true
                )
            }?.let { category ->
                Log.d("DestaquesFragment", "✅ Encontrado por busca parcial: $searchTerm → ${category.categoryName}")
                return category
            }
        }

        // 3. Terceiro: busca por palavras-chave principais
        searchTerms.forEach { searchTerm ->
            val keywords = searchTerm.split(" ", "|", "+")
                .map { it.trim() }
                .filter { it.isNotBlank() }

            // Keywords come from splitting the raw search term on space, "|" and "+", so "Apple
            // TV+" gives "Apple" and "TV", and "TV" is skipped by the length check below.
            keywords.forEach { keyword ->
                if (keyword.length >= 3) { // Ignora palavras muito curtas
                    // Keywords are compared without normalizeText, while category names are
                    // normalized first.
                    categories.find { category ->
                        normalizeText(category.categoryName).contains(
                            keyword,
                            ignoreCase = true
                        )
                    }?.let { category ->
                        Log.d("DestaquesFragment", "✅ Encontrado por palavra-chave: $keyword → ${category.categoryName}")
                        return category
                    }
                }
            }
        }

        Log.d("DestaquesFragment", "❌ Nenhuma correspondência encontrada para: $platformName")
        // Only reached when no term matched in any of the three stages, including when categories
        // is empty.
        return null
    }

    /**
     * Normaliza texto: troca separadores por espaço, remove espaços nas pontas e remove acentos
     */
    private fun normalizeText(text: String): String {
        // Example: "Star+ - Séries" becomes "Star    Séries" after the replaces, stays the same
        // after trim, and "Star    Series" after the accent strip. Inner runs of spaces are kept,
        // so both sides of a comparison must pass through this function.
        return text
            .replace("|", " ")
            .replace("+", " ")
            .replace("-", " ")
            .replace("_", " ")
            .trim()
            .let { diacriticsPattern.matcher(Normalizer.normalize(it, Normalizer.Form.NFD)).replaceAll("") }
    }

    /**
     * Both extras are added only when ID and name are both present; otherwise SeriesActivity
     * starts with neither.
     */
    private fun navigateToSeriesActivity(categoryId: String?, categoryName: String?) {
        val intent = Intent(requireContext(), SeriesActivity::class.java).apply {
            if (categoryId != null && categoryName != null) {
                putExtra("SELECTED_CATEGORY_ID", categoryId)
                putExtra("SELECTED_CATEGORY_NAME", categoryName)
                Log.d("DestaquesFragment", "Navegando para categoria: $categoryName (ID: $categoryId)")
            } else {
                Log.d("DestaquesFragment", "Navegando para SeriesActivity (todas as categorias)")
            }
        }
        startActivity(intent)
    }

    /**
     * Scale is animated to 1.0 in both branches, so focus is shown only through elevation and the
     * selected state.
     */
    private fun setupCardFocusEffects() {
        val allCards = listOf(imageCard1, imageCard2, imageCard3, imageCard4, imageCard5, imageCard6)

        allCards.forEach { card ->
            card.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    card.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start()
                    card.cardElevation = 12f
                    card.isSelected = true
                } else {
                    card.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start()
                    card.cardElevation = 4f
                    card.isSelected = false
                }
            }
        }
    }

    /**
     * Card 1's left neighbor is btnDestaqueSlc and the last card's right neighbor wraps to card 1;
     * up is blocked and down goes to the grid.
     */
    private fun setupRemoteNavigation() {
        val allCards = listOf(imageCard1, imageCard2, imageCard3, imageCard4, imageCard5, imageCard6)

        allCards.forEachIndexed { index, card ->
            val prevCard = allCards.getOrNull(index - 1)
            // getOrNull(-1) is null for the first card, so it falls back to btnDestaqueSlc.
            card.nextFocusLeftId = prevCard?.id ?: R.id.btnDestaqueSlc

            // For the sixth card getOrNull(6) is null, so right wraps to the first card.
            val nextCard = allCards.getOrNull(index + 1) ?: allCards.first()
            card.nextFocusRightId = nextCard.id

            if (index == 0) {
                card.nextFocusLeftId = R.id.btnDestaqueSlc
            }

            // NO_ID clears any explicit up target, leaving the default focus search to decide.
            card.nextFocusUpId = View.NO_ID
            // Points at the list itself, not at an item; the DPAD_DOWN key listener from
            // onViewCreated moves focus on to the first item.
            card.nextFocusDownId = R.id.rvTop10
        }

        // The list key listener handles moving up from item 0 by itself; this covers the list when
        // it holds focus directly.
        rvTop10.nextFocusUpId = imageCard1.id
        // No explicit DOWN target is set for the list.
        rvTop10.nextFocusDownId = View.NO_ID

        // The listeners set here are replaced later by setupCardFocusEffects, called from
        // onViewCreated.
        setupCardFocusEffectsWithoutZoom()
    }

    private fun setupCardFocusEffectsWithoutZoom() {
        val allCards = listOf(imageCard1, imageCard2, imageCard3, imageCard4, imageCard5, imageCard6)

        allCards.forEach { card ->
            card.setOnFocusChangeListener { _, hasFocus ->
                if (hasFocus) {
                    card.cardElevation = 12f
                    card.isSelected = true
                } else {
                    card.cardElevation = 4f
                    card.isSelected = false
                }
            }
        }
    }

    /**
     * The listener runs for the list and for each item view, because bind attaches it to every
     * holder. Center, Enter and Play/Pause open the movie at lastFocusedPosition; up and left
     * leave the grid only from item 0 while the first row is visible.
     */
    private fun setupRecyclerViewNavigation() {
        // Stored in a field so the adapter's view holders can reuse the same instance.
        listKeyListener = View.OnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                        // lastFocusedPosition is set by the focus and click callbacks; if
                        // cachedTop10 is null or the index is out of range, nothing opens but the
                        // key is still consumed.
                        cachedTop10?.getOrNull(lastFocusedPosition)?.let { vod ->
                            openVodPlayer(vod)
                        }
                        true
                    }
                    KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                        cachedTop10?.getOrNull(lastFocusedPosition)?.let { vod ->
                            openVodPlayer(vod)
                        }
                        true
                    }
                    // With five columns only item 0 jumps to card 1; items 1 to 4 return false and
                    // leave the move to the default focus search.
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        val layoutManager = rvTop10.layoutManager as? GridLayoutManager
                        val firstVisiblePosition = layoutManager?.findFirstVisibleItemPosition() ?: 0

                        // Both checks must hold: focus on item 0 and the list scrolled to its top.
                        if (firstVisiblePosition == 0 && lastFocusedPosition == 0) {
                            imageCard1.requestFocus()
                            true
                        } else {
                            false
                        }
                    }
                    // Consumed at the last item, so focus cannot leave the grid downward; on
                    // earlier items the default search moves it, and holders with no row below
                    // also fall through to that search.
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        val maxPosition = adapter.itemCount - 1
                        // With an empty adapter maxPosition is -1, so any position counts as the
                        // end and the key is consumed.
                        if (lastFocusedPosition >= maxPosition) {
                            true
                        } else {
                            false
                        }
                    }
                    // Left from item 0 wraps to the last card, mirroring how card 6 wraps right to
                    // card 1.
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        val layoutManager = rvTop10.layoutManager as? GridLayoutManager
                        val isFirstItem = lastFocusedPosition == 0
                        val firstVisiblePosition = layoutManager?.findFirstVisibleItemPosition() ?: 0

                        if (isFirstItem && firstVisiblePosition == 0) {
                            imageCard6.requestFocus()
                            true
                        } else {
                            false
                        }
                    }
                    else -> false
                }
            } else false
        }
        // Item views get the same listener in bind; a focused item receives keys before the list
        // does.
        rvTop10.setOnKeyListener(listKeyListener)
    }

    /**
     * Uses the same card-to-platform mapping as setupPlatformButtons, for keys that arrive without
     * a click.
     */
    private fun handleCardClick(card: CardView) {
        when (card.id) {
            R.id.imageCard1 -> navigateToPlatform("NETFLIX")
            R.id.imageCard2 -> navigateToPlatform("DISNEY+")
            R.id.imageCard3 -> navigateToPlatform("APPLE+")
            R.id.imageCard4 -> navigateToPlatform("AMAZON PRIME")
            R.id.imageCard5 -> navigateToPlatform("GLOBOPLAY")
            R.id.imageCard6 -> navigateToPlatform("STAR PLUS")
        }
    }

    /**
     * Built and shown again on every back press; "Sim" finishes the host activity and "Não" only
     * closes the dialog.
     */
    private fun showExitConfirmation() {
        val builder = AlertDialog.Builder(requireContext())
        builder.setTitle("Sair")
        builder.setMessage("Tem certeza que deseja sair do aplicativo?")

        builder.setPositiveButton("Sim") { _, _ ->
            requireActivity().finish()
        }

        builder.setNegativeButton("Não") { dialog, _ ->
            dialog.dismiss()
        }

        builder.show()
    }

    /**
     * Must run before renderTop10, because renderTop10 and updateData use the lateinit adapter.
     */
    private fun setupRecycler() {
        // Definir Grid da lista
        val context = requireContext()
        // Five columns; the D-pad rules in setupRecyclerViewNavigation count on item 0 being the
        // only item in the first row that exits up or left.
        val glm = object : GridLayoutManager(context, 5) {}
        rvTop10.layoutManager = glm

        // Remove animações padrão
        rvTop10.itemAnimator = null
        // The list itself can take focus, which lets the card DPAD_DOWN handler and
        // nextFocusDownId land on it before any item exists.
        rvTop10.isFocusable = true
        rvTop10.isFocusableInTouchMode = true

        // Padding para a lista de itens, evitando corte por elevação/zoom
        rvTop10.setPadding(dpToPx(16), dpToPx(8), dpToPx(16), dpToPx(8))
        // With clipping off on the list and its parent, items scaled to 1.05 on focus are drawn
        // past their bounds instead of cut off.
        rvTop10.clipToPadding = false
        rvTop10.clipChildren = false
        (rvTop10.parent as? ViewGroup)?.clipToPadding = false
        (rvTop10.parent as? ViewGroup)?.clipChildren = false

        // Created empty; renderTop10 fills it. Both callbacks record the position so key handling
        // and hero updates use the same index.
        adapter = VodStreamAdapter(
            items = emptyList(),
            onClick = { vod: VodStream, position: Int ->
                lastFocusedPosition = position
                Log.d("DestaquesFragment", "Clique no filme: ${vod.name}")
                openVodPlayer(vod)
            },
            onFocus = { vod: VodStream, position: Int ->
                lastFocusedPosition = position
                updateHero(vod)
            }
        )
        // The adapter must be attached before renderTop10 calls updateData, since updateData posts
        // to rvTop10.
        rvTop10.adapter = adapter
    }

    /**
     * Called once per view creation; the cached path runs synchronously, while the first build
     * runs in the view's lifecycle scope.
     */
    private fun renderTop10() {
        // Se já houver resultado calculado, usar imediatamente e restaurar foco
        cachedTop10?.let { top ->
            adapter.updateData(top, lastFocusedPosition)
            // coerceIn keeps the index valid if the list is shorter than the remembered position:
            // with 3 items and lastFocusedPosition 7, item 2 is shown. updateData also posts its
            // own hero update after layout.
            if (top.isNotEmpty()) {
                updateHero(top[lastFocusedPosition.coerceIn(0, top.lastIndex)])
            }
            Log.d("DestaquesFragment", "Usando Top10 em cache: ${top.size}")
            return
        }

        // Tied to the view lifecycle, so the build is cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            // Executa sempre em background para evitar travar a UI
            val top = withContext(Dispatchers.Default) { buildTop10() }
            // Back on the main thread here, since lifecycleScope dispatches on Main after
            // withContext returns.
            cachedTop10 = top
            adapter.updateData(top, lastFocusedPosition)
            if (top.isNotEmpty()) {
                updateHero(top[lastFocusedPosition.coerceIn(0, top.lastIndex)])
            }
            Log.d("DestaquesFragment", "Selecionados Top10: ${top.size}")
        }
    }

    /**
     * Callable from outside the fragment; posting waits for pending layout so the holder at
     * position 0 can exist.
     */
    fun requestInitialFocus() {
        rvTop10.post {
            if (adapter.itemCount > 0) {
                rvTop10.findViewHolderForAdapterPosition(0)?.itemView?.requestFocus()
            }
        }
    }

    /**
     * Keeps movies added within RECENT_DAYS_THRESHOLD days, sorts by 5-point rating, then the text
     * rating, then newest, and keeps at most nine. Example: at 1,700,000,000 seconds now the
     * cutoff is 1,700,000,000 - 2,592,000 = 1,697,408,000.
     */
    private fun buildTop10(): List<VodStream> {
        val thresholdSeconds = System.currentTimeMillis() / 1000 - TimeUnit.DAYS.toSeconds(RECENT_DAYS_THRESHOLD.toLong())
        // A missing or non-numeric added value counts as 0 and is always below the cutoff, so such
        // movies are dropped.
        return allVod
            .asSequence()
            .filter { (it.added?.toLongOrNull() ?: 0L) >= thresholdSeconds }
            .sortedWith(
                compareByDescending<VodStream> { it.rating5Based ?: 0.0 }
                    .thenByDescending { it.rating?.toDoubleOrNull() ?: 0.0 }
                    .thenByDescending { it.added?.toLongOrNull() ?: 0L }
            )
            .take(9)
            .toList()
    }

    /**
     * Called on every item focus and from renderTop10 and updateData, so it must work with or
     * without cached extras.
     */
    private fun updateHero(vod: VodStream) {
        tvHeroTitle.text = vod.name
        // Extras come only from vodExtraCache; a miss shows the loading text now and starts a
        // fetch at the end of this method.
        val extra = vodExtraCache[vod.streamId]
        tvHeroSubtitle.text = makeHeroSubtitle(vod, extra)

        // Example: rating5Based 4.25 shows "4.3", written with the default locale's decimal
        // separator.
        val ratingText = when {
            vod.rating5Based != null -> String.format(Locale.getDefault(), "%.1f", vod.rating5Based)
            !vod.rating.isNullOrBlank() -> vod.rating
            else -> "N/A"
        }
        tvHeroRating.text = ratingText

        // Atualizar a sinopse
        tvHeroOverview.text = extra?.plot ?: "Carregando sinopse..."

        // Mantém a imagem de fundo (Backdrop) e adiciona a carga no pôster
        if (!vod.streamIcon.isNullOrBlank()) {
            // Carrega o pôster para o backdrop
            Picasso.get().load(vod.streamIcon)
                .error(R.drawable.logo)
                .into(ivHero)

            // Carrega o pôster para o card do destaque
            Picasso.get()
                .load(vod.streamIcon)
                .error(R.drawable.logo)
                .resize(240, 360)
                .centerCrop()
                .into(ivHeroPoster)
        } else {
            // With no icon both image views show the app logo, so a previous movie's art does not
            // stay on screen.
            ivHero.setImageResource(R.drawable.logo)
            ivHeroPoster.setImageResource(R.drawable.logo)
        }

        // Buscar extras se ainda não temos
        if (extra == null) {
            // The reply updates the hero only if this movie is still focused when it arrives.
            fetchVodInfoIfPossible(vod)
        }
    }

    /**
     * Passes name, ID and container extension as extras; the extension may be null.
     */
    private fun openVodPlayer(vod: VodStream) {
        val intent = Intent(requireContext(), VodPlayerActivity::class.java).apply {
            putExtra("extra_vod_name", vod.name)
            putExtra("extra_vod_id", vod.streamId)
            putExtra("extra_vod_ext", vod.containerExtension)
        }
        startActivity(intent)
    }

    /**
     * Joins the non-empty parts with " • "; with no parts the result is an empty string.
     */
    private fun makeHeroSubtitle(vod: VodStream, extra: VodExtraInfo?): String {
        val parts = mutableListOf<String>()

        if (SHOW_TECH_INFO) {
            parts.add("ID ${vod.streamId}")
            vod.containerExtension?.uppercase(Locale.getDefault())?.takeIf { it.isNotBlank() }?.let { parts.add(it) }
        }

        // Whole days since added, truncated: 10 days gives "1 semanas atrás", 45 days gives "1
        // meses atrás", under 24 hours gives "Hoje".
        vod.added?.toLongOrNull()?.let { added ->
            val days = ((System.currentTimeMillis() / 1000 - added) / 86400).toInt()
            parts.add(when {
                days == 0 -> "Hoje"
                days == 1 -> "Ontem"
                days < 7 -> "$days dias atrás"
                days < 30 -> "${days / 7} semanas atrás"
                else -> "${days / 30} meses atrás"
            })
        }

        vod.rating5Based?.let { parts.add("★ ${String.format(Locale.getDefault(), "%.1f", it)}") }

        // IMDb se disponível
        extra?.imdbRating?.takeIf { it.isNotBlank() }?.let { parts.add("IMDb ★ $it") }

        // When a fetch finishes, fetchVodInfoIfPossible rebuilds this subtitle with the new extras
        // so the IMDb part appears.
        return parts.joinToString(" • ").takeIf { it.isNotBlank() } ?: ""
    }

    /**
     * Truncates toward zero: 16 dp is 32 px at density 2.0 and 21 px at 1.33.
     */
    private fun dpToPx(dp: Int): Int {
        val density = resources.displayMetrics.density
        return (dp * density).toInt()
    }

    // Utilidades para API
    private fun createApi(baseUrl: String): ApiService {
        // A new client and Retrofit instance are built on each call, that is, for each extras
        // fetch.
        val client = OkHttpClient.Builder().build()
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
        return retrofit.create(ApiService::class.java)
    }

    /**
     * Needs credentials before any network work; if they are missing it returns and the hero keeps
     * its loading text.
     */
    private fun fetchVodInfoIfPossible(vod: VodStream) {
        if (!credentialsManager.areCredentialsAvailable()) {
            Log.w("DestaquesFragment", "Credenciais/baseUrl ausentes. Pulando get_vod_info.")
            return
        }
        // areCredentialsAvailable was checked just above, which the non-null assertions rely on.
        val baseUrl = credentialsManager.getBaseUrl()!!
        val user = credentialsManager.getUsername()!!
        val pass = credentialsManager.getPassword()!!

        // A reply changes the hero only while its movie is still the focused one.
        fun aindaFocado() = cachedTop10?.getOrNull(lastFocusedPosition)?.streamId == vod.streamId

        // Runs the request on IO in the view's lifecycle scope, so destroying the view cancels it
        // before any UI update.
        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
            try {
                val api = createApi(baseUrl)
                val resp = api.getVodInfo(user, pass, vodId = vod.streamId)
                if (resp.isSuccessful) {
                    val body = resp.body()
                    val plot = body?.info?.plot?.trim()?.takeIf { it.isNotEmpty() }
                    // The IMDb rating from info is preferred; movieData.rating is used only when
                    // it is null.
                    val imdb = body?.info?.imdbRating ?: body?.movieData?.rating
                    val imdbClean = imdb?.trim()?.takeIf { it.isNotEmpty() }
                    val extra = VodExtraInfo(plot, imdbClean)

                    // The cache is written on Main, where updateHero reads it.
                    withContext(Dispatchers.Main) {
                        // Stored even when focus has moved on, so returning to this movie shows
                        // the extras without another request.
                        vodExtraCache[vod.streamId] = extra
                        // Compares stream IDs at the current focus position; if another movie is
                        // focused now, the hero is left as is.
                        if (!aindaFocado()) return@withContext
                        // Atualiza a UI com as informações extras
                        tvHeroSubtitle.text = makeHeroSubtitle(vod, extra)
                        tvHeroOverview.text = extra.plot ?: "Sinopse não disponível."
                    }
                } else {
                    // Failed replies are not cached, so the next focus on this movie tries again.
                    Log.w("DestaquesFragment", "get_vod_info falhou: HTTP ${resp.code()}")
                    withContext(Dispatchers.Main) {
                        if (!aindaFocado()) return@withContext
                        // Mostra placeholder de erro
                        tvHeroOverview.text = "Sinopse não disponível."
                    }
                }
            } catch (e: Throwable) {
                // Any throwable, network or parsing, ends here; nothing is cached, so a later
                // focus retries.
                Log.e("DestaquesFragment", "Erro get_vod_info: ${e.message}", e)
                withContext(Dispatchers.Main) {
                    if (!aindaFocado()) return@withContext
                    // Mostra placeholder de erro
                    tvHeroOverview.text = "Falha ao carregar sinopse."
                }
            }
        }
    }

    // ================== ADAPTER ==================
    inner class VodStreamAdapter(
        private var items: List<VodStream>,
        private val onClick: (VodStream, Int) -> Unit,
        private val onFocus: (VodStream, Int) -> Unit
    ) : RecyclerView.Adapter<VodStreamAdapter.VodStreamViewHolder>() {

        /**
         * Each item view is made focusable here and again in bind, so D-pad focus can land on it.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VodStreamViewHolder {
            val v = LayoutInflater.from(parent.context)
                .inflate(R.layout.item_destaque, parent, false)
            v.isFocusable = true
            v.isFocusableInTouchMode = true
            return VodStreamViewHolder(v)
        }

        /**
         * Position is passed in so bind can show the rank and report the index to the callbacks.
         */
        override fun onBindViewHolder(holder: VodStreamViewHolder, position: Int) {
            holder.bind(items[position], position)
        }

        override fun getItemCount(): Int = items.size

        /**
         * Replaces the whole list and redraws all rows; the post waits for layout, then scrolls to
         * and shows the remembered item.
         */
        fun updateData(newItems: List<VodStream>, focusedPosition: Int = 0) {
            items = newItems
            notifyDataSetChanged()
            rvTop10.post {
                // An out-of-range position falls back to 0: focusedPosition 7 with 5 items shows
                // item 0.
                val idx = if (focusedPosition in items.indices) focusedPosition else 0
                if (items.isNotEmpty()) {
                    rvTop10.scrollToPosition(idx)
                    updateHero(items[idx])
                }
            }
        }

        /**
         * Inner, so bind can reach the fragment's listKeyListener and the adapter's callbacks.
         */
        inner class VodStreamViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
            /**
             * Nullable lookups: if the item layout lacks an ID, the matching field is null and the
             * safe calls in bind skip it.
             */
            private val ivPoster: ImageView? = itemView.findViewById(R.id.imgPoster)
            private val tvTitle: TextView? = itemView.findViewById(R.id.tvTitle)
            private val tvRank: TextView? = itemView.findViewById(R.id.tvRankNumber)

            fun bind(vod: VodStream, position: Int) {
                tvTitle?.text = vod.name
                // Rank is 1-based from the adapter position, so the first item shows "1".
                tvRank?.text = (position + 1).toString()

                val ratingText = when {
                    vod.rating5Based != null -> String.format(Locale.getDefault(), "%.1f", vod.rating5Based).replace('.', ',')
                    !vod.rating.isNullOrBlank() -> vod.rating
                    else -> null
                }

                // Poster is resized to 160 x 240 and center-cropped; the placeholder shows while
                // loading, on error, and when no icon is set.
                if (!vod.streamIcon.isNullOrBlank()) {
                    Picasso.get()
                        .load(vod.streamIcon)
                        .placeholder(R.drawable.ic_placeholder)
                        .error(R.drawable.ic_placeholder)
                        .resize(160, 240)
                        .centerCrop()
                        .into(ivPoster)
                } else {
                    ivPoster?.setImageResource(R.drawable.ic_placeholder)
                }

                // Listeners are reset on each bind, so a recycled view reports the vod and
                // position it now holds.
                itemView.setOnClickListener { onClick(vod, position) }
                // The shared listener reads lastFocusedPosition, not the holder's position, to
                // pick the movie to open.
                itemView.setOnKeyListener(listKeyListener)
                itemView.isFocusable = true
                itemView.isFocusableInTouchMode = true

                // Focus first reports the item, updating lastFocusedPosition and the hero, then
                // enlarges it to 1.05; losing focus scales it back to 1.
                itemView.setOnFocusChangeListener { _, hasFocus ->
                    if (hasFocus) {
                        onFocus(vod, position)
                        itemView.animate().scaleX(1.05f).scaleY(1.05f).setDuration(200).start()
                    } else {
                        itemView.animate().scaleX(1f).scaleY(1f).setDuration(200).start()
                    }
                }
            }
        }
    }
}
