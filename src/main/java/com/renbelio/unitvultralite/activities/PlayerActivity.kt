/*
 * Plays live channels full screen and lets the user pick them from an overlay of categories and
 * channels, using touch double-taps and remote-control keys. onCreate builds the stream list from
 * parallel intent extras or AppStorage, builds the category and channel adapters, and opens the
 * overlay after a short delay without starting playback. Playback starts only when a channel is
 * chosen: reproduzirNovoCanal may ask for a PIN, then iniciarReproducaoDoCanal hands stored
 * credentials to playerManager. canalAtualReproduzindo is the shared state that decides how keys
 * are routed, whether the overlay may close, and whether the EPG overlay and the lifecycle
 * pause/resume act at all. Two main-thread handlers time the EPG overlay's auto-hide and its
 * delayed refresh, and Back while playing returns the current channel to the caller as result
 * extras.
 */
package com.renbelio.unitvultralite.activities

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.renbelio.unitvultralite.R
import com.renbelio.unitvultralite.adapters.CanalAdapter
import com.renbelio.unitvultralite.adapters.CategoriaAdapter
import com.renbelio.unitvultralite.adapters.Categorizable
import com.renbelio.unitvultralite.epg.EpgManager
import com.renbelio.unitvultralite.models.LiveCategory
import com.renbelio.unitvultralite.models.LiveStream
import com.renbelio.unitvultralite.player.PlayerHolder
import com.renbelio.unitvultralite.utils.AppStorage
import com.renbelio.unitvultralite.utils.FavoritesManager
import com.renbelio.unitvultralite.utils.PinProtector

/**
 * Owns the player, the channel-list overlay and the EPG overlay, and keeps them consistent through
 * canalAtualReproduzindo and the adapters' current filter.
 */
class PlayerActivity : AppCompatActivity() {

    private lateinit var playerManager: PlayerManager
    private lateinit var progressBar: ProgressBar
    private lateinit var playerView: PlayerView
    private lateinit var channelListOverlay: LinearLayout
    private lateinit var recyclerCategorias: RecyclerView
    private lateinit var recyclerCanais: RecyclerView
    /**
     * Time of the last ACTION_UP on the player view, or 0 after a double tap was consumed, so the
     * next tap always starts a new pair.
     */
    private var lastTouchTime = 0L
    /**
     * Maximum gap in milliseconds between two taps for them to count as a double tap.
     */
    private val doubleTapDelay = 300L
    private var channelNavigationEnabled = true
    /**
     * Minimum gap in milliseconds between two left/right channel switches; key presses inside it
     * are dropped.
     */
    private val channelSwitchDelay = 1000L
    private var lastChannelSwitchTime = 0L
    private var categoryNavigationEnabled = true
    /**
     * Same debounce as channelSwitchDelay, but for up/down category switches, tracked separately
     * so a category switch does not block a channel switch.
     */
    private val categorySwitchDelay = 1000L
    private var lastCategorySwitchTime = 0L
    /**
     * True while the channel list shows the favorites filter; the favorite-toggle callback uses it
     * to decide whether to re-filter the visible list.
     */
    private var mostrandoFavoritos = false
    /**
     * Channel currently chosen for playback, or null before the user has picked one; almost every
     * key, overlay and lifecycle decision branches on this.
     */
    private var canalAtualReproduzindo: LiveStream? = null
    private lateinit var epgOverlay: LinearLayout
    private lateinit var epgChannelInfo: LinearLayout
    private lateinit var imgChannelLogo: ImageView
    private lateinit var txtChannelName: TextView
    private lateinit var txtEpgNow: TextView
    private lateinit var txtEpgNext: TextView
    private lateinit var epgProgressBar: ProgressBar
    private lateinit var txtTimeRemaining: TextView
    private lateinit var categoriaAdapter: CategoriaAdapter
    private lateinit var canalAdapter: CanalAdapter
    /**
     * Posts epgHideRunnable on the main thread so the EPG overlay can auto-hide after
     * EPG_DISPLAY_TIME.
     */
    private val epgHandler = Handler(Looper.getMainLooper())
    private val epgHideRunnable = Runnable { hideEpgOverlay() }
    private val EPG_DISPLAY_TIME = 5000L
    /**
     * Separate handler for the delayed EPG refresh, so cancelling the hide does not cancel the
     * refresh and the other way round.
     */
    private val epgUpdateHandler = Handler(Looper.getMainLooper())
    private val epgUpdateRunnable = Runnable { updateEpgInfo() }
    private val EPG_UPDATE_INTERVAL = 30000L
    /**
     * Synthetic category id of the favorites entry, which is always put first in every category
     * list built here and is checked in the click handler, updateChannelList and
     * playFirstChannelFromCategory.
     */
    private val FAVORITOS_ID = "-1"
    private val FAVORITOS_NOME = "Favoritos"
    /**
     * Every channel known to this screen, in load order; channel switching walks this list by
     * index and category filters are applied to it.
     */
    private var allStreams: List<LiveStream> = emptyList()

    companion object {
        // Result extra that finishWithResult always fills with 0L.
        const val EXTRA_RETURN_POSITION = "extra_return_position"
        const val EXTRA_PRIMARY_URL = "extra_primary_url"
        const val EXTRA_FALLBACK_URLS = "extra_fallback_urls"
    }

    /**
     * Setup order matters: the views must be found before the player and overlays use them, and
     * allStreams must be loaded before setupChannelListOverlay decides whether to build the
     * adapters.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_player)
        // Keeps the screen awake while this activity is shown; onDestroy clears the flag again.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        initializeViews()
        setupPlayerManager()
        loadStreamsFromIntentOrStorage()
        setupChannelListOverlay()
        setupDoubleTapListener()
        setupEpgOverlay()
        hideSystemUi()
        openChannelListOnStart()
    }

    /**
     * Opens the channel list shortly after creation so the user can pick a channel; nothing plays
     * until that choice.
     */
    private fun openChannelListOnStart() {
        // ✅ ABRE LISTA AUTOMATICAMENTE MAS SEM REPRODUZIR
        Handler(Looper.getMainLooper()).postDelayed({
            // Without streams the adapters were never created by setupChannelListOverlay, so the
            // list must not be shown or updated.
            if (allStreams.isNotEmpty()) {
                channelListOverlay.visibility = View.VISIBLE
                recyclerCategorias.requestFocus()
                updateChannelList()
                Log.d("PlayerActivity", "📺 Lista de canais exibida - aguardando seleção do usuário")
            }
        }, 300)
    }

    private fun initializeViews() {
        playerView = findViewById(R.id.player_view)
        progressBar = findViewById(R.id.progress_bar)
        channelListOverlay = findViewById(R.id.channel_list_overlay)
        recyclerCategorias = findViewById(R.id.recycler_categorias_player)
        recyclerCanais = findViewById(R.id.recycler_canais_player)
        epgOverlay = findViewById(R.id.epg_overlay)
        epgChannelInfo = findViewById(R.id.epg_channel_info)
        imgChannelLogo = findViewById(R.id.img_channel_logo)
        txtChannelName = findViewById(R.id.txt_channel_name)
        txtEpgNow = findViewById(R.id.txt_epg_now)
        txtEpgNext = findViewById(R.id.txt_epg_next)
        epgProgressBar = findViewById(R.id.epg_progress_bar)
        txtTimeRemaining = findViewById(R.id.txt_time_remaining)
    }

    /**
     * Creates playerManager on the player view and wires its ready and error callbacks into the
     * spinner, the EPG overlay and a toast.
     */
    private fun setupPlayerManager() {
        playerManager = PlayerManager(this, playerView).apply {
            // When playback is ready the spinner shown by iniciarReproducaoDoCanal is hidden and
            // the EPG overlay is shown briefly for the chosen channel.
            setOnPlaybackReady {
                progressBar.visibility = View.GONE
                Log.d("PlayerActivity", "✅ PLAYER PRONTO NA TELA CHEIA")
                if (canalAtualReproduzindo != null) {
                    showEpgOverlayTemporarily()
                }
            }
            // On a playback error the spinner is hidden and the message is shown;
            // canalAtualReproduzindo is left as it was.
            setOnPlaybackError { errorMessage ->
                progressBar.visibility = View.GONE
                Toast.makeText(this@PlayerActivity, "Erro: $errorMessage", Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Rebuilds LiveStream objects from parallel string lists in the intent, matched by index, and
     * falls back to AppStorage.canais when the id and name lists are missing or differ in size.
     */
    private fun loadStreamsFromIntentOrStorage() {
        val streamIds = intent.getStringArrayListExtra("ALL_STREAM_IDS")
        val streamNames = intent.getStringArrayListExtra("ALL_STREAM_NAMES")
        val streamIcons = intent.getStringArrayListExtra("ALL_STREAM_ICONS")
        val categoryIds = intent.getStringArrayListExtra("ALL_CATEGORY_IDS")
        val epgChannelIds = intent.getStringArrayListExtra("ALL_EPG_CHANNEL_IDS")
        // Only ids and names must be present and equally long; icons, categories and EPG ids are
        // optional and may be shorter, because getOrNull turns a missing entry into a default.
        if (streamIds != null && streamNames != null && streamIds.size == streamNames.size) {
            val streams = mutableListOf<LiveStream>()
            for (i in streamIds.indices) {
                try {
                    val streamIdStr = streamIds[i]
                    // A non-numeric id skips that index; for example ids ["10","x","12"] give two
                    // streams, 10 and 12, and the other lists stay aligned because the same index
                    // i is used for all of them.
                    val streamId = streamIdStr.toIntOrNull() ?: continue
                    val name = streamNames.getOrNull(i) ?: "Canal $streamId"
                    val icon = streamIcons?.getOrNull(i) ?: ""
                    val categoryId = categoryIds?.getOrNull(i) ?: ""
                    // An empty EPG channel id becomes null, so the stream is built with a null EPG
                    // id instead of an empty one.
                    val epgChannelId = epgChannelIds?.getOrNull(i)?.takeIf { it.isNotEmpty() }
                    streams.add(LiveStream(streamId, name, icon, categoryId, epgChannelId))
                } catch (e: Exception) {
                    Log.e("PlayerActivity", "Erro ao criar stream: ${e.message}")
                }
            }
            allStreams = streams
            Log.d("PlayerActivity", "📺 Carregados ${allStreams.size} canais do intent")
        } else {
            // Fallback used when the intent does not carry a usable list.
            allStreams = AppStorage.canais
            Log.d("PlayerActivity", "📺 Carregados ${allStreams.size} canais do AppStorage")
        }
        // With no channels at all there is nothing to choose, so the screen closes after a toast.
        if (allStreams.isEmpty()) {
            Toast.makeText(this, "Nenhum canal disponível", Toast.LENGTH_LONG).show()
            finish()
            return
        }
        setupFromIntent()
    }

    /**
     * Reads the single-channel extras and the direct URL extras only to log them; none of the
     * three branches starts playback or sets canalAtualReproduzindo.
     */
    private fun setupFromIntent() {
        // ✅ NÃO REPRODUZ AUTOMATICAMENTE DO INTENT
        // Primeiro obtém os dados do intent mas NÃO cria canalAtualReproduzindo
        val streamId = intent.getIntExtra("EXTRA_STREAM_ID", -1)
        val streamName = intent.getStringExtra("EXTRA_STREAM_NAME")
        val streamIcon = intent.getStringExtra("EXTRA_STREAM_ICON")
        val categoryId = intent.getStringExtra("EXTRA_CATEGORY_ID")
        val epgChannelId = intent.getStringExtra("EXTRA_EPG_CHANNEL_ID")

        // Se temos dados específicos, mas NÃO reproduzimos automaticamente
        if (streamId != -1 && !streamName.isNullOrBlank()) {
            Log.d("PlayerActivity", "📥 Dados do canal recebidos, mas NÃO reproduzindo automaticamente")
            Log.d("PlayerActivity", "   Canal: $streamName (ID: $streamId)")
            Log.d("PlayerActivity", "   Usuário precisa clicar em um canal para reproduzir")
            return
        }

        // Se não temos dados específicos mas temos canais carregados
        if (allStreams.isNotEmpty()) {
            Log.d("PlayerActivity", "📋 ${allStreams.size} canais carregados - aguardando seleção")
            return
        }

        // Último recurso - URLs diretas (mas também não reproduz automaticamente)
        val primaryUrl = intent.getStringExtra(EXTRA_PRIMARY_URL)
        val fallbackUrls = intent.getStringArrayListExtra(EXTRA_FALLBACK_URLS) ?: emptyList<String>()
        if (!primaryUrl.isNullOrBlank()) {
            Log.d("PlayerActivity", "⚠️ URL direta recebida, mas não reproduzindo automaticamente")
        }
    }

    /**
     * Starts the EPG overlay hidden and lets a click on it dismiss it early, which also cancels
     * its timers.
     */
    private fun setupEpgOverlay() {
        epgOverlay.visibility = View.GONE
        epgOverlay.setOnClickListener {
            hideEpgOverlay()
        }
    }

    /**
     * Listens on the player view for finger lifts only; every other action is also consumed, so
     * the view does not get its own touch handling.
     */
    private fun setupDoubleTapListener() {
        playerView.setOnTouchListener { view, event ->
            when (event.action) {
                MotionEvent.ACTION_UP -> {
                    handleTouchEvent()
                    true
                }
                else -> true
            }
        }
    }

    /**
     * Two lifts less than doubleTapDelay apart toggle the list; for example lifts at 1000 and 1200
     * ms differ by 200 < 300 and toggle, and resetting lastTouchTime to 0 means a third lift at
     * 1350 ms starts a new pair.
     */
    private fun handleTouchEvent() {
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastTouchTime < doubleTapDelay) {
            toggleChannelList()
            lastTouchTime = 0
        } else {
            lastTouchTime = currentTime
        }
    }

    /**
     * Opens the list and fills it when hidden; when shown, closes it only if a channel is playing,
     * so with nothing playing the list stays open.
     */
    private fun toggleChannelList() {
        if (channelListOverlay.visibility == View.VISIBLE) {
            channelListOverlay.visibility = View.GONE
            if (canalAtualReproduzindo != null) {
                playerView.requestFocus()
            } else {
                // ✅ Se não há canal reproduzindo, mantém a lista aberta
                channelListOverlay.visibility = View.VISIBLE
            }
        } else {
            channelListOverlay.visibility = View.VISIBLE
            recyclerCategorias.requestFocus()
            updateChannelList()
        }
    }

    /**
     * Fills the channel list only when it is empty, so reopening the overlay keeps whatever filter
     * the user last applied.
     */
    private fun updateChannelList() {
        if (canalAdapter.itemCount == 0 && allStreams.isNotEmpty()) {
            if (mostrandoFavoritos) {
                aplicarFiltroFavoritos(allStreams)
            } else {
                // Because Favoritos is added first, getFirstCategory returns it unless reading the
                // categories throws, so the first fill normally shows the favorites.
                val primeiraCategoria = getFirstCategory()
                if (primeiraCategoria?.categoryId == FAVORITOS_ID) {
                    mostrandoFavoritos = true
                    aplicarFiltroFavoritos(allStreams)
                } else {
                    mostrandoFavoritos = false
                    // If getFirstCategory returned null, the filter compares each categoryId with
                    // null and the list ends up empty.
                    val filteredStreams = allStreams.filter { stream ->
                        stream.categoryId == primeiraCategoria?.categoryId
                    }
                    canalAdapter.updateData(filteredStreams)
                }
            }
        }
    }

    /**
     * Builds the same list as setupChannelListOverlay (Favoritos first, then each stored category)
     * and returns its first element, or null if building it throws.
     */
    private fun getFirstCategory(): Categorizable? {
        return try {
            val categorias = AppStorage.categorias.toList()
            val allCategories = mutableListOf<Categorizable>()
            val favoritosCategory = object : Categorizable {
                override val categoryId: String = FAVORITOS_ID
                override val categoryName: String = FAVORITOS_NOME
            }
            allCategories.add(favoritosCategory)
            categorias.forEach { cat ->
                if (cat is Categorizable) {
                    allCategories.add(cat)
                } else {
                    // Categories that are not Categorizable are read by reflection from fields
                    // named categoryId and categoryName; a class without these fields is skipped
                    // by the empty catch.
                    try {
                        val idField = cat.javaClass.getDeclaredField("categoryId")
                        idField.isAccessible = true
                        val nameField = cat.javaClass.getDeclaredField("categoryName")
                        nameField.isAccessible = true
                        val id = idField.get(cat)?.toString() ?: ""
                        val name = nameField.get(cat)?.toString() ?: ""
                        val wrapper = object : Categorizable {
                            override val categoryId: String = id
                            override val categoryName: String = name
                        }
                        allCategories.add(wrapper)
                    } catch (e: Exception) { }
                }
            }
            allCategories.firstOrNull()
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Builds the category and channel adapters; the channel adapter starts empty and is filled by
     * category clicks, updateChannelList and the favorites filter.
     */
    private fun setupChannelListOverlay() {
        // toList takes a copy of the stored categories, so later changes to AppStorage.categorias
        // do not affect the adapter.
        val categorias = AppStorage.categorias.toList()
        // Without server categories the list still has Favoritos, and the adapters that
        // updateChannelList fills must exist whenever there are streams.
        if (allStreams.isNotEmpty()) {
            val allCategories = mutableListOf<Categorizable>()
            val favoritosCategory = object : Categorizable {
                override val categoryId: String = FAVORITOS_ID
                override val categoryName: String = FAVORITOS_NOME
            }
            allCategories.add(favoritosCategory)
            categorias.forEach { cat ->
                if (cat is Categorizable) {
                    allCategories.add(cat)
                } else {
                    // Same reflection fallback as getFirstCategory: non-Categorizable items need
                    // declared fields categoryId and categoryName, otherwise they are left out of
                    // the list.
                    try {
                        val idField = cat.javaClass.getDeclaredField("categoryId")
                        idField.isAccessible = true
                        val nameField = cat.javaClass.getDeclaredField("categoryName")
                        nameField.isAccessible = true
                        val id = idField.get(cat)?.toString() ?: ""
                        val name = nameField.get(cat)?.toString() ?: ""
                        val wrapper = object : Categorizable {
                            override val categoryId: String = id
                            override val categoryName: String = name
                        }
                        allCategories.add(wrapper)
                    } catch (e: Exception) { }
                }
            }
            val categoriasParaAdapter = allCategories.toList()
            // Category clicks replace the channel list with the matching streams; favorites are
            // detected by the synthetic id or by the name compared without case.
            categoriaAdapter = CategoriaAdapter(
                categoriasParaAdapter,
                onItemClick = { categoria: Categorizable ->
                    if (categoria.categoryId == FAVORITOS_ID || categoria.categoryName.equals(FAVORITOS_NOME, ignoreCase = true)) {
                        mostrandoFavoritos = true
                        aplicarFiltroFavoritos(allStreams)
                    } else {
                        mostrandoFavoritos = false
                        // A category with no streams gives an empty list without any message.
                        val filteredStreams = allStreams.filter { stream ->
                            stream.categoryId == categoria.categoryId
                        }
                        canalAdapter.updateData(filteredStreams)
                    }
                }
            )
            recyclerCategorias.layoutManager = LinearLayoutManager(this)
            recyclerCategorias.adapter = categoriaAdapter
            // Choosing a channel closes the overlay and moves focus to the player before playback
            // starts, so key events go to the player controls from then on.
            canalAdapter = CanalAdapter(
                canais = emptyList(),
                onItemClick = { liveStream ->
                    channelListOverlay.visibility = View.GONE
                    playerView.requestFocus()
                    reproduzirNovoCanal(liveStream)
                },
                onFavoriteToggled = { _, _ ->
                    if (mostrandoFavoritos) {
                        aplicarFiltroFavoritos(allStreams)
                    }
                }
            )
            recyclerCanais.layoutManager = LinearLayoutManager(this)
            recyclerCanais.adapter = canalAdapter
            // Posted so the first category row exists as a view holder before it gets focus;
            // requestFocus on the RecyclerView alone would not pick a row.
            recyclerCategorias.post {
                if (categoriaAdapter.itemCount > 0) {
                    recyclerCategorias.findViewHolderForAdapterPosition(0)?.itemView?.requestFocus()
                }
            }
        } else {
            Log.w("PlayerActivity", "⚠️ Sem canais para exibir")
        }
    }

    /**
     * Keeps the streams whose id, as a string, is among the saved favorite ids; the order follows
     * baseList, not the order in which favorites were saved.
     */
    private fun aplicarFiltroFavoritos(baseList: List<LiveStream>) {
        val favoriteIds = FavoritesManager.getFavoriteLiveIds(this)
        val favoritos = baseList.filter { favoriteIds.contains(it.streamId.toString()) }
        canalAdapter.updateData(favoritos)
    }

    /**
     * Single entry point for starting a channel; a channel that PinProtector flags by its name
     * needs a correct PIN before it becomes current.
     */
    private fun reproduzirNovoCanal(canal: LiveStream) {
        Log.d("PlayerActivity", "🟢 Usuário selecionou canal para reprodução: ${canal.name}")
        if (PinProtector.canalEhAdulto(canal.name)) {
            // The current channel is only replaced inside the PIN callback, so a wrong PIN leaves
            // the previous channel as current and reopens the list.
            PinProtector.solicitarPin(this) { ok ->
                if (ok) {
                    canalAtualReproduzindo = canal
                    iniciarReproducaoDoCanal(canal)
                } else {
                    Toast.makeText(this, "PIN incorreto", Toast.LENGTH_SHORT).show()
                    channelListOverlay.visibility = View.VISIBLE
                    recyclerCategorias.requestFocus()
                }
            }
        } else {
            canalAtualReproduzindo = canal
            iniciarReproducaoDoCanal(canal)
        }
    }

    /**
     * Playback needs all three values stored in UnitVPrefs; if any is missing or empty, the list
     * is reopened with an error and playerManager is not called.
     */
    private fun iniciarReproducaoDoCanal(canal: LiveStream) {
        val prefs = getSharedPreferences("UnitVPrefs", MODE_PRIVATE)
        val username = prefs.getString("username", "")
        val password = prefs.getString("password", "")
        val baseUrl = prefs.getString("baseUrl", "")
        if (!username.isNullOrEmpty() && !password.isNullOrEmpty() && !baseUrl.isNullOrEmpty()) {
            // The spinner stays until playerManager reports ready or error through the callbacks
            // set in setupPlayerManager.
            progressBar.visibility = View.VISIBLE
            playerManager.playChannel(canal, username, password, baseUrl)
            // Publishes the playing stream id as a string in the shared PlayerHolder.
            PlayerHolder.currentStream = canal.streamId.toString()
            Log.d("PlayerActivity", "🎬 REPRODUZINDO NA TELA CHEIA: ${canal.name}")
            // Refreshes the EPG texts at once so they match the new channel even if the overlay is
            // hidden.
            updateEpgInfo()
        } else {
            Toast.makeText(this, "Erro nos dados do usuário", Toast.LENGTH_LONG).show()
            channelListOverlay.visibility = View.VISIBLE
        }
    }

    /**
     * Routes every key event by state: an open menu uses list navigation, nothing playing opens
     * the list, otherwise the keys control playback.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // ✅ MENU ABERTO
        if (channelListOverlay.visibility == View.VISIBLE) {
            return handleMenuNavigation(event)
        }

        // ✅ MENU FECHADO + SEM CANAL REPRODUZINDO = MOSTRA LISTA
        if (canalAtualReproduzindo == null) {
            channelListOverlay.visibility = View.VISIBLE
            recyclerCategorias.requestFocus()
            return true
        }

        // ✅ MENU FECHADO + CANAL REPRODUZINDO = CONTROLES DO PLAYER
        return handlePlayerNavigation(event)
    }

    /**
     * D-pad left and right move focus between the two lists; other keys go to default dispatch so
     * the RecyclerViews can scroll and click.
     */
    private fun handleMenuNavigation(event: KeyEvent): Boolean {
        when (event.action) {
            KeyEvent.ACTION_DOWN -> {
                when (event.keyCode) {
                    KeyEvent.KEYCODE_DPAD_CENTER -> return super.dispatchKeyEvent(event)
                    KeyEvent.KEYCODE_ENTER -> return super.dispatchKeyEvent(event)
                    // Back closes the list if something is playing; otherwise the activity
                    // finishes without setResult, so the caller gets the default canceled result.
                    KeyEvent.KEYCODE_BACK -> {
                        if (canalAtualReproduzindo != null) {
                            channelListOverlay.visibility = View.GONE
                            playerView.requestFocus()
                        } else {
                            finish()
                        }
                        return true
                    }
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        when {
                            // Left from the channel column jumps to the category column; if
                            // neither list has focus the key falls through to default dispatch at
                            // the end.
                            recyclerCanais.hasFocus() -> {
                                recyclerCategorias.requestFocus()
                                return true
                            }
                            recyclerCategorias.hasFocus() -> {
                                return super.dispatchKeyEvent(event)
                            }
                        }
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        when {
                            recyclerCategorias.hasFocus() -> {
                                recyclerCanais.requestFocus()
                                return true
                            }
                            recyclerCanais.hasFocus() -> {
                                return super.dispatchKeyEvent(event)
                            }
                        }
                    }
                    KeyEvent.KEYCODE_DPAD_UP,
                    KeyEvent.KEYCODE_DPAD_DOWN -> return super.dispatchKeyEvent(event)
                    // The info key still works with the menu open, toggling the EPG overlay for
                    // the playing channel.
                    KeyEvent.KEYCODE_INFO -> {
                        if (canalAtualReproduzindo != null) {
                            toggleEpgOverlay()
                        }
                        return true
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Only ACTION_DOWN is handled, so each press acts once; key-up events go to default dispatch.
     */
    private fun handlePlayerNavigation(event: KeyEvent): Boolean {
        when (event.action) {
            KeyEvent.ACTION_DOWN -> {
                when (event.keyCode) {
                    // Up and down step through categories and play the first channel of the new
                    // one; left and right step through channels in allStreams.
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        if (canalAtualReproduzindo != null) {
                            switchToPreviousCategory()
                        }
                        return true
                    }
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        if (canalAtualReproduzindo != null) {
                            switchToNextCategory()
                        }
                        return true
                    }
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        if (canalAtualReproduzindo != null) {
                            switchToPreviousChannel()
                        }
                        return true
                    }
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        if (canalAtualReproduzindo != null) {
                            switchToNextChannel()
                        }
                        return true
                    }
                    // Back in playback mode returns the current channel to the caller instead of
                    // only closing.
                    KeyEvent.KEYCODE_BACK -> {
                        finishWithResult()
                        return true
                    }
                    KeyEvent.KEYCODE_INFO -> {
                        if (canalAtualReproduzindo != null) {
                            toggleEpgOverlay()
                        }
                        return true
                    }
                    // Enter and d-pad center open the channel list on top of playback.
                    KeyEvent.KEYCODE_ENTER -> {
                        toggleChannelList()
                        return true
                    }
                    KeyEvent.KEYCODE_DPAD_CENTER -> {
                        toggleChannelList()
                        return true
                    }
                    KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                        if (canalAtualReproduzindo != null) {
                            // Play/pause toggles on the player's isPlaying state; separate play
                            // and pause keys only go one way.
                            if (playerManager.isPlaying) playerManager.pause() else playerManager.play()
                        }
                        return true
                    }
                    KeyEvent.KEYCODE_MEDIA_PLAY -> {
                        if (canalAtualReproduzindo != null) playerManager.play()
                        return true
                    }
                    KeyEvent.KEYCODE_MEDIA_PAUSE -> {
                        if (canalAtualReproduzindo != null) playerManager.pause()
                        return true
                    }
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Plays the next stream in allStreams with wrap-around; the time check limits switching to one
     * per channelSwitchDelay.
     */
    private fun switchToNextChannel() {
        if (!channelNavigationEnabled || allStreams.isEmpty() || canalAtualReproduzindo == null) return
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastChannelSwitchTime < channelSwitchDelay) return
        // The time stamp is stored before the size check, so even the "no more channels" toast
        // starts a new debounce window.
        lastChannelSwitchTime = currentTime
        if (allStreams.size <= 1) {
            Toast.makeText(this, "Não há mais canais", Toast.LENGTH_SHORT).show()
            return
        }
        val currentIndex = allStreams.indexOfFirst { stream ->
            canalAtualReproduzindo?.let { it.streamId == stream.streamId } ?: false
        }
        // Wraps to the start: with 5 streams, index 4 gives 0; a current channel not found in
        // allStreams (index -1) also gives 0.
        val nextIndex = if (currentIndex == -1 || currentIndex == allStreams.size - 1) 0 else currentIndex + 1
        if (nextIndex in allStreams.indices) {
            val nextStream = allStreams[nextIndex]
            reproduzirNovoCanal(nextStream)
            showChannelChangeToast("➡️ ${nextStream.name}")
        }
    }

    /**
     * Mirror of switchToNextChannel, stepping backwards with wrap-around.
     */
    private fun switchToPreviousChannel() {
        if (!channelNavigationEnabled || allStreams.isEmpty() || canalAtualReproduzindo == null) return
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastChannelSwitchTime < channelSwitchDelay) return
        lastChannelSwitchTime = currentTime
        if (allStreams.size <= 1) {
            Toast.makeText(this, "Não há mais canais", Toast.LENGTH_SHORT).show()
            return
        }
        val currentIndex = allStreams.indexOfFirst { stream ->
            canalAtualReproduzindo?.let { it.streamId == stream.streamId } ?: false
        }
        // With 5 streams, index 0 or -1 gives 4, and any other index gives index - 1.
        val previousIndex = if (currentIndex == -1 || currentIndex == 0) allStreams.size - 1 else currentIndex - 1
        if (previousIndex in allStreams.indices) {
            val previousStream = allStreams[previousIndex]
            reproduzirNovoCanal(previousStream)
            showChannelChangeToast("⬅️ ${previousStream.name}")
        }
    }

    /**
     * Moves to the next entry of getAvailableCategories and plays that category's first channel,
     * under its own one-second debounce.
     */
    private fun switchToNextCategory() {
        if (!categoryNavigationEnabled || canalAtualReproduzindo == null) return
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastCategorySwitchTime < categorySwitchDelay) return
        lastCategorySwitchTime = currentTime
        val availableCategories = getAvailableCategories()
        if (availableCategories.size <= 1) {
            Toast.makeText(this, "Não há mais categorias", Toast.LENGTH_SHORT).show()
            return
        }
        // The position is found from the playing channel's own category, so after a channel picked
        // through Favoritos, stepping goes on from that channel's real category.
        val currentCategoryId = canalAtualReproduzindo?.categoryId ?: ""
        val currentIndex = availableCategories.indexOfFirst { it.categoryId == currentCategoryId }
        // With [Favoritos, A, B] and a channel in B (index 2), down wraps to index 0 and plays the
        // first favorite.
        val nextIndex = if (currentIndex == -1 || currentIndex == availableCategories.size - 1) 0 else currentIndex + 1
        if (nextIndex in availableCategories.indices) {
            val nextCategory = availableCategories[nextIndex]
            playFirstChannelFromCategory(nextCategory)
            showCategoryChangeToast("⬇️ ${nextCategory.categoryName}")
        }
    }

    /**
     * Mirror of switchToNextCategory; with [Favoritos, A, B] and a channel in A (index 1), up goes
     * to Favoritos.
     */
    private fun switchToPreviousCategory() {
        if (!categoryNavigationEnabled || canalAtualReproduzindo == null) return
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastCategorySwitchTime < categorySwitchDelay) return
        lastCategorySwitchTime = currentTime
        val availableCategories = getAvailableCategories()
        if (availableCategories.size <= 1) {
            Toast.makeText(this, "Não há mais categorias", Toast.LENGTH_SHORT).show()
            return
        }
        val currentCategoryId = canalAtualReproduzindo?.categoryId ?: ""
        val currentIndex = availableCategories.indexOfFirst { it.categoryId == currentCategoryId }
        val previousIndex = if (currentIndex == -1 || currentIndex == 0) availableCategories.size - 1 else currentIndex - 1
        if (previousIndex in availableCategories.indices) {
            val previousCategory = availableCategories[previousIndex]
            playFirstChannelFromCategory(previousCategory)
            showCategoryChangeToast("⬆️ ${previousCategory.categoryName}")
        }
    }

    /**
     * Unlike the list built for the overlay, this keeps only categories that have at least one
     * stream in allStreams, though Favoritos is always kept even with no favorites saved.
     */
    private fun getAvailableCategories(): List<Categorizable> {
        val categorias = AppStorage.categorias.toList()
        val availableCategories = mutableListOf<Categorizable>()
        val favoritosCategory = object : Categorizable {
            override val categoryId: String = FAVORITOS_ID
            override val categoryName: String = FAVORITOS_NOME
        }
        availableCategories.add(favoritosCategory)
        categorias.forEach { cat ->
            try {
                if (cat is Categorizable) {
                    if (allStreams.any { it.categoryId == cat.categoryId }) {
                        availableCategories.add(cat)
                    }
                } else {
                    val idField = cat.javaClass.getDeclaredField("categoryId")
                    idField.isAccessible = true
                    val nameField = cat.javaClass.getDeclaredField("categoryName")
                    nameField.isAccessible = true
                    val id = idField.get(cat)?.toString() ?: ""
                    val name = nameField.get(cat)?.toString() ?: ""
                    if (allStreams.any { it.categoryId == id }) {
                        availableCategories.add(object : Categorizable {
                            override val categoryId: String = id
                            override val categoryName: String = name
                        })
                    }
                }
            } catch (e: Exception) { }
        }
        return availableCategories
    }

    /**
     * Uses the same favorites rule as aplicarFiltroFavoritos, or a plain category match, and plays
     * the first result through the PIN check.
     */
    private fun playFirstChannelFromCategory(category: Categorizable) {
        val filteredStreams = if (category.categoryId == FAVORITOS_ID) {
            val favoriteIds = FavoritesManager.getFavoriteLiveIds(this)
            allStreams.filter { favoriteIds.contains(it.streamId.toString()) }
        } else {
            allStreams.filter { it.categoryId == category.categoryId }
        }
        if (filteredStreams.isNotEmpty()) {
            reproduzirNovoCanal(filteredStreams.first())
        } else {
            // An empty category, for example Favoritos with nothing saved, only shows a toast and
            // keeps the current channel.
            Toast.makeText(this, "Nenhum canal nesta categoria", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Shows the EPG overlay for EPG_DISPLAY_TIME; removing the pending hide first means showing it
     * again restarts the 5 s countdown.
     */
    private fun showEpgOverlayTemporarily() {
        if (canalAtualReproduzindo != null) {
            updateEpgInfo()
            epgOverlay.visibility = View.VISIBLE
            epgHandler.removeCallbacks(epgHideRunnable)
            epgHandler.postDelayed(epgHideRunnable, EPG_DISPLAY_TIME)
            startEpgAutoUpdate()
        }
    }

    /**
     * Does nothing when no channel is playing, since there is nothing to describe.
     */
    private fun toggleEpgOverlay() {
        if (canalAtualReproduzindo == null) return
        if (epgOverlay.visibility == View.VISIBLE) hideEpgOverlay() else showEpgOverlayTemporarily()
    }

    /**
     * Hiding also cancels the pending auto-hide and the scheduled refresh, so no timer from this
     * overlay is left posted.
     */
    private fun hideEpgOverlay() {
        epgOverlay.visibility = View.GONE
        epgHandler.removeCallbacks(epgHideRunnable)
        stopEpgAutoUpdate()
    }

    /**
     * Fills the channel name and logo at once, then fills the now/next lines in the callback given
     * to EpgManager for the current channel.
     */
    private fun updateEpgInfo() {
        canalAtualReproduzindo?.let { canal ->
            txtChannelName.text = canal.name
            // The placeholder is shown while loading and also when the icon fails to load or is
            // empty.
            Glide.with(this).load(canal.streamIcon).placeholder(R.drawable.logo_placeholder).error(R.drawable.logo_placeholder).into(imgChannelLogo)
            EpgManager.getEpgInfoForChannel(this, canal) { epgInfo ->
                epgInfo?.programaAtual?.let { programaAtual ->
                    val decodedTitle = EpgManager.decodeEpgText(programaAtual.title)
                    val horario = EpgManager.formatarHorario(programaAtual.startTimestamp)
                    txtEpgNow.text = "Agora ($horario): $decodedTitle"
                    txtEpgNow.visibility = View.VISIBLE
                    epgProgressBar.progress = epgInfo.progresso
                    txtTimeRemaining.text = "Termina em: ${epgInfo.tempoRestante}"
                    // When there is no next programme, the "next" line is hidden so no earlier
                    // channel's text stays on screen.
                    epgInfo.proximoPrograma?.let { proximo ->
                        val decodedNextTitle = EpgManager.decodeEpgText(proximo.title)
                        val horarioProximo = EpgManager.formatarHorario(proximo.startTimestamp)
                        txtEpgNext.text = "A seguir ($horarioProximo): $decodedNextTitle"
                        txtEpgNext.visibility = View.VISIBLE
                    } ?: run { txtEpgNext.visibility = View.GONE }
                } ?: run {
                    txtEpgNow.text = "Programação não disponível"
                    txtEpgNow.visibility = View.VISIBLE
                    txtEpgNext.visibility = View.GONE
                    epgProgressBar.progress = 0
                    txtTimeRemaining.text = ""
                }
            }
        }
    }

    /**
     * Posts one delayed refresh; removing any pending one first keeps at most one queued.
     */
    private fun startEpgAutoUpdate() {
        if (canalAtualReproduzindo != null) {
            epgUpdateHandler.removeCallbacks(epgUpdateRunnable)
            epgUpdateHandler.postDelayed(epgUpdateRunnable, EPG_UPDATE_INTERVAL)
        }
    }

    private fun stopEpgAutoUpdate() { epgUpdateHandler.removeCallbacks(epgUpdateRunnable) }

    private fun showChannelChangeToast(message: String) { Toast.makeText(this, message, Toast.LENGTH_SHORT).show() }

    private fun showCategoryChangeToast(message: String) { Toast.makeText(this, message, Toast.LENGTH_SHORT).show() }

    /**
     * Hides the status and navigation bars; on Android 11+ through the insets controller with
     * swipe-to-show bars, on older versions through the deprecated immersive-sticky flags.
     */
    private fun hideSystemUi() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.let { controller ->
                controller.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            @Suppress("DEPRECATION") window.decorView.systemUiVisibility =
                (android.view.View.SYSTEM_UI_FLAG_FULLSCREEN or android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE or android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        }
    }

    /**
     * The bars are hidden again on every resume because the system can show them while the
     * activity is in the background.
     */
    override fun onResume() {
        super.onResume()
        hideSystemUi()
        if (canalAtualReproduzindo != null) {
            playerManager.play()
        }
    }

    /**
     * Pauses playback and the EPG refresh when the activity leaves the foreground; onResume
     * resumes playback only.
     */
    override fun onPause() {
        super.onPause()
        if (canalAtualReproduzindo != null) {
            playerManager.pause()
            stopEpgAutoUpdate()
        }
    }

    /**
     * Repeats the pause on stop as well.
     */
    override fun onStop() {
        super.onStop()
        if (canalAtualReproduzindo != null) {
            playerManager.pause()
            stopEpgAutoUpdate()
        }
    }

    // ✅ FUNÇÃO AUXILIAR PARA OBTER CANAL ATUAL
    private fun getCurrentPlayingChannel(): LiveStream? {
        return canalAtualReproduzindo
    }

    /**
     * Sends the playing channel, or failing that the channel given in the intent extras, back to
     * the caller before closing.
     */
    private fun finishWithResult() {
        Log.d("PlayerActivity", "🔙 FINISH - REPASSANDO CANAL ATUAL")

        // Sem canal reproduzindo, usa o canal recebido no intent (se houver)
        val currentChannel = canalAtualReproduzindo ?: run {
            val streamId = intent.getIntExtra("EXTRA_STREAM_ID", -1)
            val streamName = intent.getStringExtra("EXTRA_STREAM_NAME")
            val streamIcon = intent.getStringExtra("EXTRA_STREAM_ICON")
            val categoryId = intent.getStringExtra("EXTRA_CATEGORY_ID")
            val epgChannelId = intent.getStringExtra("EXTRA_EPG_CHANNEL_ID")
            if (streamId != -1 && !streamName.isNullOrBlank()) {
                LiveStream(streamId, streamName, streamIcon ?: "", categoryId ?: "", epgChannelId)
            } else {
                null
            }
        }

        val resultIntent = Intent().apply {
            // The returned position is always 0L, since live playback has no position to resume.
            putExtra(EXTRA_RETURN_POSITION, 0L)

            if (currentChannel != null) {
                putExtra("RETURN_STREAM_ID", currentChannel.streamId)
                putExtra("RETURN_STREAM_NAME", currentChannel.name)
                putExtra("RETURN_STREAM_ICON", currentChannel.streamIcon)
                putExtra("RETURN_CATEGORY_ID", currentChannel.categoryId)
                // The extras hold strings only, so a missing EPG channel id is sent as an empty
                // string.
                putExtra("RETURN_EPG_CHANNEL_ID", currentChannel.epgChannelId ?: "")
                Log.d("PlayerActivity", "🔄 REPASSANDO CANAL: ${currentChannel.name}")
            } else {
                Log.w("PlayerActivity", "⚠️ NENHUM CANAL PARA REPASSAR")
            }
        }

        // The player is released before finishing; onDestroy calls release and stopEpgAutoUpdate
        // again when the activity is destroyed.
        playerManager.release()
        stopEpgAutoUpdate()
        setResult(RESULT_OK, resultIntent)
        finish()
    }

    /**
     * Final cleanup: clears the keep-screen-on flag set in onCreate, releases the player and
     * cancels the EPG refresh.
     */
    override fun onDestroy() {
        super.onDestroy()
        window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        playerManager.release()
        stopEpgAutoUpdate()
        Log.d("PlayerActivity", "🔴 PLAYERACTIVITY DESTRUÍDA - PLAYER LIBERADO")
    }
}
