/*
 * Runs a TV-style live channel screen: one list that switches between a category picker and the
 * channel list, a preview player, a short EPG overlay and a row of control buttons, all steered
 * with D-pad keys. Categories and filtered streams come in through observers on the activity-wide
 * MainViewModel. Picking a category either asks the view model to filter or filters locally by
 * stored favorites, then swaps the list's adapter to the channels. Clicking a channel plays it in
 * the preview through PlayerManager and starts a coroutine that fetches its short EPG. Clicking
 * the channel already playing launches PlayerActivity; its result rebuilds the player and restores
 * the channel it returns.
 */
package com.renbelio.unitvultralite.fragments

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.renbelio.unitvultralite.R
import com.renbelio.unitvultralite.activities.PlayerActivity
import com.renbelio.unitvultralite.activities.PlayerManager
import com.renbelio.unitvultralite.adapters.CanalAdapter
import com.renbelio.unitvultralite.adapters.CategoriaAdapter
import com.renbelio.unitvultralite.adapters.Categorizable
import com.renbelio.unitvultralite.databinding.FragmentCanaisBinding
import com.renbelio.unitvultralite.epg.EpgManager
import com.renbelio.unitvultralite.models.EpgListing
import com.renbelio.unitvultralite.models.LiveCategory
import com.renbelio.unitvultralite.models.LiveStream
import com.renbelio.unitvultralite.network.RetrofitClient
import com.renbelio.unitvultralite.player.PlayerHolder
import com.renbelio.unitvultralite.utils.AppStorage
import com.renbelio.unitvultralite.utils.FavoritesManager
import com.renbelio.unitvultralite.utils.PinProtector
import com.renbelio.unitvultralite.viewmodel.MainViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * State is spread over plain fields: uiMode, canalAtualPreview, mostrandoFavoritos,
 * categoriaSelecionada and pendingFocusToChannels. The adapter callbacks, the observers and the
 * key listeners all read and write them on the main thread.
 */
class CanaisFragment : Fragment() {

    private var _binding: FragmentCanaisBinding? = null
    /**
     * Throws once onDestroyView has set _binding to null. Code that can run after the view is
     * gone, such as the activity result, posted focus blocks and EPG callbacks, checks _binding or
     * view first.
     */
    private val binding get() = _binding!!
    private val viewModel: MainViewModel by activityViewModels()

    /**
     * Id and name of the synthetic favorites entry that observeViewModel puts first in the picker.
     * isFavoritosCategoria matches either one, and the name match ignores case, so any category
     * named this way is treated as favorites.
     */
    internal val FAVORITOS_ID = "-1"
    internal val FAVORITOS_NOME = "Favoritos"

    private enum class UiMode { CHANNELS, CATEGORY_PICKER }
    /**
     * Starts in CATEGORY_PICKER to match the picker adapter that setupRecyclerViews first attaches
     * to recyclerCanais. Only entrarNoSeletorCategorias and sairDoSeletorCategorias change it. The
     * focus helpers and the RIGHT key handling do nothing unless it is CHANNELS.
     */
    private var uiMode = UiMode.CATEGORY_PICKER

    /**
     * recyclerCanais shows either canalAdapter or categoriasNaListaAdapter, depending on uiMode.
     * categoriaAdapter feeds the separate top row, which only ever holds one item for the current
     * category.
     */
    private lateinit var canalAdapter: CanalAdapter
    private lateinit var categoriaAdapter: CategoriaAdapter
    private lateinit var categoriasNaListaAdapter: CategoriaAdapter

    // Estado
    private var canalSelecionadoNoTopo: LiveStream? = null
    /**
     * The channel last started in the preview. It is set after reproduzirCanal for normal clicks
     * and PIN-approved clicks, and it is read by the favorite button, the fullscreen button and
     * the fallback restore after fullscreen.
     */
    private var canalAtualPreview: LiveStream? = null
    private lateinit var playerManager: PlayerManager
    /**
     * While true, results from the view model are not shown as they are. Every refresh goes
     * through aplicarFiltroFavoritos, so only channels whose ids are stored as favorites appear.
     */
    private var mostrandoFavoritos = false
    private var categoriaSelecionada: Categorizable? = null
    /**
     * Set when a category is picked so that focus lands on a channel once the list is ready.
     * Whichever of sairDoSeletorCategorias or the filteredStreams observer focuses first clears
     * it.
     */
    private var pendingFocusToChannels = false

    private var currentStreamUrls: Pair<String, String>? = null
    /**
     * True from the fullscreen launch until its result arrives, so onPause does not pause the
     * preview again while PlayerActivity covers the fragment. The result callback resets it before
     * doing anything else.
     */
    private var launchingFullscreen = false

    // Estados de visibilidade
    private var epgVisible = false
    /**
     * These mirror the visibility of epgOverlay and controlButtons. The toggles, handleBackPressed
     * and the BACK key branch decide from them instead of reading the views.
     */
    private var controlsVisible = false

    // Handlers para ocultação automática
    private val epgHideHandler = Handler(Looper.getMainLooper())
    /**
     * Each handler posts a single runnable on the main looper. Callers remove it before posting
     * again, so only the newest timer is pending. onPause and onDestroyView remove it because both
     * runnables touch the binding.
     */
    private val epgHideRunnable = Runnable { hideEpgOverlay() }

    private val controlsHideHandler = Handler(Looper.getMainLooper())
    /**
     * Auto-hide timer for the control row. toggleControls arms it for 5000 ms each time the row is
     * shown.
     */
    private val controlsHideRunnable = Runnable { hideControls() }

    // Foco atual para navegação
    private var currentFocusedView: View? = null

    /**
     * Holds the EPG request for the current channel so that buscarEpgParaCanal can cancel it when
     * another channel starts.
     */
    private var epgJob: Job? = null

    /**
     * Registered as a field initializer because registerForActivityResult must run before the
     * fragment is created. Every path that restores playback releases the old PlayerManager,
     * builds a new one on the same view and replays a channel. The channel is either the one
     * PlayerActivity returns or, failing that, canalAtualPreview.
     */
    private val playerLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (_binding == null) return@registerForActivityResult
            // Cleared first so that later pauses behave normally again, even if nothing below can
            // be restored.
            launchingFullscreen = false

            Log.d("CanaisFragment", "🔄 VOLTOU DA TELA CHEIA")

            if (result.resultCode == android.app.Activity.RESULT_OK) {
                // -1 is both the missing-extra default and the rejection value checked just below,
                // so a missing id falls through to the fallback branch.
                val returnStreamId = result.data?.getIntExtra("RETURN_STREAM_ID", -1) ?: -1
                val returnStreamName = result.data?.getStringExtra("RETURN_STREAM_NAME")
                val returnStreamIcon = result.data?.getStringExtra("RETURN_STREAM_ICON")
                val returnCategoryId = result.data?.getStringExtra("RETURN_CATEGORY_ID")
                val returnEpgChannelId = result.data?.getStringExtra("RETURN_EPG_CHANNEL_ID")

                if (returnStreamId != -1 && !returnStreamName.isNullOrBlank()) {
                    // The rebuilt channel carries only these five fields; a missing icon or
                    // category becomes an empty string.
                    val canalReturned = LiveStream(
                        streamId = returnStreamId,
                        name = returnStreamName,
                        streamIcon = returnStreamIcon.orEmpty(),
                        categoryId = returnCategoryId.orEmpty(),
                        epgChannelId = returnEpgChannelId
                    )

                    Log.d("CanaisFragment", "🎯 CANAL REPASSADO: ${canalReturned.name}")

                    // Atualiza o canal atual
                    canalAtualPreview = canalReturned
                    binding.txtNomeCanal.text = canalReturned.name

                    // Atualiza o adapter
                    atualizarTopoComCategoriaSelecionada()
                    canalAdapter.setSelectedByStreamId(canalReturned.streamId)

                    // Recria o player
                    Log.d("CanaisFragment", "🔄 RECRIANDO PLAYER NO FRAGMENT")
                    // The old manager is released before the new one is bound to the same
                    // exoPlayerView. setupPlayerManager then reinstalls the ready and error
                    // callbacks on the new instance.
                    playerManager.release()
                    setupPlayerManager()

                    Log.d("CanaisFragment", "🎬 RESTAURANDO REPRODUÇÃO: ${canalReturned.name}")
                    reproduzirCanal(canalReturned)
                } else {
                    // Fallback
                    canalAtualPreview?.let { atual ->
                        Log.d("CanaisFragment", "🔄 USANDO CANAL ATUAL: ${atual.name}")
                        canalAdapter.setSelectedByStreamId(atual.streamId)
                        playerManager.release()
                        setupPlayerManager()
                        reproduzirCanal(atual)
                    }
                }
            } else {
                // Any result code other than RESULT_OK, a cancelled one included, replays the
                // preview channel. With no preview channel nothing is played.
                canalAtualPreview?.let { atual ->
                    Log.d("CanaisFragment", "🔄 RESULT NÃO OK - USANDO CANAL ATUAL: ${atual.name}")
                    canalAdapter.setSelectedByStreamId(atual.streamId)
                    playerManager.release()
                    setupPlayerManager()
                    reproduzirCanal(atual)
                }
            }
            // Runs for every result, but it returns at once unless the list is in CHANNELS mode.
            focarCanalSelecionado()
        }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Not attached to the container here; the fragment manager adds the root view itself.
        _binding = FragmentCanaisBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The player manager and the three lateinit adapters must exist before the observers can
        // deliver data and before entrarNoSeletorCategorias swaps adapters. That is why setup
        // comes first and the picker switch comes last.
        setupPlayerManager()
        setupRecyclerViews()
        setupEpgControls()
        setupControllerNavigation()
        observeViewModel()
        entrarNoSeletorCategorias()

        // Tied to viewLifecycleOwner, so the callback goes away with the view. Because it is
        // always enabled, it takes every back press while the view exists and leaves the decision
        // to handleBackPressed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                handleBackPressed()
            }
        })
    }

    private fun setupEpgControls() {
        // Botão EPG
        binding.btnEpgToggle.setOnClickListener {
            toggleEpgOverlay()
        }

        binding.btnToggleControls.setOnClickListener {
            toggleControls()
        }

        // Botão de favorito
        binding.btnFavorite.setOnClickListener {
            // Acts only when a preview channel exists. The state is read once, and that value
            // picks both the store operation and the toast, so a channel marked as favorite is
            // removed and the icon becomes the empty outline.
            canalAtualPreview?.let { canal ->
                val isFav = FavoritesManager.isFavoriteLive(requireContext(), canal.streamId.toString())
                val newFavState = !isFav

                if (!isFav) {
                    FavoritesManager.addFavoriteLive(requireContext(), canal.streamId.toString())
                } else {
                    FavoritesManager.removeFavoriteLive(requireContext(), canal.streamId.toString())
                }

                // Atualiza o ícone do botão
                updateFavoriteButton(newFavState)

                val toastMsg = if (!isFav) "Adicionado aos favoritos" else "Removido dos favoritos"
                Toast.makeText(requireContext(), toastMsg, Toast.LENGTH_SHORT).show()

                // Atualiza lista se estiver mostrando favoritos
                if (mostrandoFavoritos) {
                    // Prefers the stored full channel list when it has entries and falls back to
                    // the view model's current filtered list. The same choice appears in the
                    // picker click and in the adapter's favorite callback.
                    val base = AppStorage.canais.takeIf { it.isNotEmpty() } ?: viewModel.filteredStreams.value ?: emptyList()
                    aplicarFiltroFavoritos(base)
                }
            }
        }

        // Botão Tela Cheia
        binding.btnFullscreen.setOnClickListener {
            canalAtualPreview?.let { canal ->
                openFullscreenPlayer(canal)
            }
        }

        // Botão Volume (placeholder)
        binding.btnVolume.setOnClickListener {
            Toast.makeText(requireContext(), "Controle de volume", Toast.LENGTH_SHORT).show()
        }

        // Inicialmente esconde o EPG
        hideEpgOverlay()
    }

    /**
     * Both later steps set key listeners on the same buttons. A view keeps only one OnKeyListener,
     * so the call order decides which handler stays.
     */
    private fun setupControllerNavigation() {
        // Configura os listeners de foco para os botões
        setupFocusListeners()

        // Configura os listeners de tecla
        setupKeyListeners()

        // Configura navegação do D-pad
        setupDpadNavigation()
    }

    private fun setupFocusListeners() {
        // Records the last button that gained focus and scales it to 1.1 over 200 ms, then back to
        // 1.0 when focus leaves. The id branches only log.
        val focusListener = View.OnFocusChangeListener { view, hasFocus ->
            if (hasFocus) {
                currentFocusedView = view
                // Efeito de foco visual
                view.animate().scaleX(1.1f).scaleY(1.1f).setDuration(200).start()

                when (view.id) {
                    R.id.btn_volume -> {
                        // Foco no botão de volume
                        Log.d("Navigation", "Foco no botão Volume")
                    }
                    R.id.btn_fullscreen -> {
                        // Foco no botão tela cheia
                        Log.d("Navigation", "Foco no botão Tela Cheia")
                    }
                    R.id.btn_epg_toggle -> {
                        // Foco no botão EPG
                        Log.d("Navigation", "Foco no botão EPG")
                    }
                    R.id.btn_toggle_controls -> {
                        // Foco no botão de mostrar/ocultar controles
                        Log.d("Navigation", "Foco no botão Controles")
                    }
                    R.id.btn_favorite -> {
                        // Foco no botão favorito
                        Log.d("Navigation", "Foco no botão Favorito")
                    }
                }
            } else {
                // Remove efeito de foco
                view.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start()
            }
        }

        // Aplica listener a todos os botões e ao overlay EPG
        binding.btnVolume.onFocusChangeListener = focusListener
        binding.btnFullscreen.onFocusChangeListener = focusListener
        binding.btnEpgToggle.onFocusChangeListener = focusListener
        binding.btnToggleControls.onFocusChangeListener = focusListener
        binding.btnFavorite.onFocusChangeListener = focusListener
        binding.epgOverlay.onFocusChangeListener = focusListener
    }

    /**
     * Only ACTION_DOWN events are consumed. Returning true stops the view's default key handling,
     * and ENTER or DPAD_CENTER becomes a normal click so that the button's OnClickListener runs.
     */
    private fun setupKeyListeners() {
        val keyListener = View.OnKeyListener { view, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                        // Clique normal
                        view.performClick()
                        true
                    }

                    KeyEvent.KEYCODE_MENU -> {
                        // Tecla MENU - mostrar/ocultar controles
                        toggleControls()
                        true
                    }

                    KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                        // Tecla PLAY/PAUSE - mostrar/ocultar EPG
                        toggleEpgOverlay()
                        true
                    }

                    else -> false
                }
            } else {
                false
            }
        }

        // Aplica keyListener aos botões
        binding.btnVolume.setOnKeyListener(keyListener)
        binding.btnFullscreen.setOnKeyListener(keyListener)
        binding.btnEpgToggle.setOnKeyListener(keyListener)
        binding.btnToggleControls.setOnKeyListener(keyListener)
        binding.btnFavorite.setOnKeyListener(keyListener)
    }

    private fun setupDpadNavigation() {
        // Quando pressiona DIREITA no RecyclerView de canais, vai para os botões
        binding.recyclerCanais.setOnKeyListener { view, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN && uiMode == UiMode.CHANNELS) {
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_RIGHT -> {
                        // A GONE view cannot take focus, so the target depends on whether the
                        // control row is shown.
                        if (binding.controlButtons.visibility == View.VISIBLE) {
                            // Controles já visíveis, foca no primeiro botão
                            binding.btnVolume.requestFocus()
                        } else {
                            // Controles ocultos, foca no botão "Ocultar Controles"
                            binding.btnToggleControls.requestFocus()
                        }
                        true
                    }
                    else -> false
                }
            } else {
                false
            }
        }

        // Configura navegação entre botões
        setupControlsBackNavigation()
    }

    /**
     * One listener for the five buttons and the EPG overlay gives explicit focus targets instead
     * of the framework's geometric search. Every branch that moves focus returns true so the
     * default move does not also happen.
     */
    private fun setupControlsBackNavigation() {
        val navigationListener = View.OnKeyListener { view, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    // Quando em "Ocultar Controles" e aperta CIMA
                    KeyEvent.KEYCODE_DPAD_UP -> {
                        when (view.id) {
                            R.id.btn_toggle_controls -> {
                                // Se controles visíveis, vai para o último botão
                                if (binding.controlButtons.visibility == View.VISIBLE) {
                                    binding.btnEpgToggle.requestFocus()
                                } else {
                                    // Se controles ocultos, vai para favorito
                                    binding.btnFavorite.requestFocus()
                                }
                                true
                            }
                            R.id.btn_volume -> {
                                // Do botão de volume, vai para EPG
                                binding.btnEpgToggle.requestFocus()
                                true
                            }
                            R.id.btn_fullscreen -> {
                                // Do botão tela cheia, vai para botão de volume
                                binding.btnVolume.requestFocus()
                                true
                            }
                            R.id.btn_epg_toggle -> {
                                // Do botão EPG, vai para botão tela cheia
                                binding.btnFullscreen.requestFocus()
                                true
                            }
                            R.id.btn_favorite -> {
                                // Do favorito, vai para EPG overlay
                                binding.epgOverlay.requestFocus()
                                true
                            }
                            else -> false
                        }
                    }

                    // Quando em algum botão e aperta BAIXO
                    KeyEvent.KEYCODE_DPAD_DOWN -> {
                        when (view.id) {
                            R.id.btn_volume -> {
                                // Do botão de volume, vai para tela cheia
                                binding.btnFullscreen.requestFocus()
                                true
                            }
                            R.id.btn_fullscreen -> {
                                // Do botão tela cheia, vai para EPG
                                binding.btnEpgToggle.requestFocus()
                                true
                            }
                            R.id.btn_epg_toggle -> {
                                // Do botão EPG, vai para:
                                if (binding.controlButtons.visibility == View.VISIBLE) {
                                    // Controles visíveis, vai para volume
                                    binding.btnVolume.requestFocus()
                                } else {
                                    // Controles ocultos, vai para "Ocultar Controles"
                                    binding.btnToggleControls.requestFocus()
                                }
                                true
                            }
                            R.id.btn_toggle_controls -> {
                                // Do botão "Ocultar Controles", vai para favorito
                                binding.btnFavorite.requestFocus()
                                true
                            }
                            R.id.btn_favorite -> {
                                // Do favorito, vai para "Ocultar Controles"
                                binding.btnToggleControls.requestFocus()
                                true
                            }
                            else -> false
                        }
                    }

                    // Quando em algum botão e aperta ESQUERDA
                    KeyEvent.KEYCODE_DPAD_LEFT -> {
                        when (view.id) {
                            R.id.epg_overlay -> {
                                // No overlay EPG, volta para o RecyclerView
                                focarCanalSelecionado()
                                true
                            }
                            else -> {
                                // Nos botões, volta para o RecyclerView
                                focarCanalSelecionado()
                                true
                            }
                        }
                    }

                    // Consumed only while an overlay is open. Otherwise returning false lets the
                    // key reach the activity's back dispatcher, and with it handleBackPressed.
                    KeyEvent.KEYCODE_BACK -> {
                        if (controlsVisible || epgVisible) {
                            // Volta para o RecyclerView
                            hideControls()
                            hideEpgOverlay()
                            focarCanalSelecionado()
                            true
                        } else {
                            false
                        }
                    }

                    // This listener replaces setupKeyListeners' one on the buttons, so their MENU and
                    // PLAY/PAUSE keys are handled here too (not on the EPG overlay, which never had them).
                    KeyEvent.KEYCODE_MENU, KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> if (view.id == R.id.epg_overlay) false else {
                        if (keyCode == KeyEvent.KEYCODE_MENU) toggleControls() else toggleEpgOverlay()
                        true
                    }

                    else -> false
                }
            } else {
                false
            }
        }

        // Aplica a todos os elementos
        binding.btnVolume.setOnKeyListener(navigationListener)
        binding.btnFullscreen.setOnKeyListener(navigationListener)
        binding.btnEpgToggle.setOnKeyListener(navigationListener)
        binding.btnToggleControls.setOnKeyListener(navigationListener)
        binding.btnFavorite.setOnKeyListener(navigationListener)
        binding.epgOverlay.setOnKeyListener(navigationListener)
    }

    /**
     * A user toggle keeps the overlay up for 10 s, twice the 5 s used when playback starts or EPG
     * data arrives.
     */
    private fun toggleEpgOverlay() {
        if (epgVisible) {
            hideEpgOverlay()
        } else {
            showEpgOverlayTemporary(10000) // Mostra por mais tempo
        }
    }

    /**
     * Calling again before the timer fires restarts it. For example, a 5000 ms show at t=0
     * followed by another 5000 ms show at t=2 s hides the overlay at t=7 s.
     */
    private fun showEpgOverlayTemporary(duration: Long = 5000) {
        binding.epgOverlay.visibility = View.VISIBLE
        epgVisible = true

        // Foca no botão favorito se não houver foco atual
        if (currentFocusedView == null) {
            // currentFocusedView is never cleared once a button has been focused, so this request
            // only happens before the first button gains focus.
            binding.btnFavorite.requestFocus()
        }

        epgHideHandler.removeCallbacks(epgHideRunnable)
        epgHideHandler.postDelayed(epgHideRunnable, duration)
    }

    private fun hideEpgOverlay() {
        binding.epgOverlay.visibility = View.GONE
        epgVisible = false
        // Cancels the pending hide so that a later show starts its own full timer.
        epgHideHandler.removeCallbacks(epgHideRunnable)
    }

    private fun toggleControls() {
        // The flag flips first, so a second press while the row is shown goes through hideControls
        // and also cancels the timer.
        controlsVisible = !controlsVisible

        if (controlsVisible) {
            // Mostra os controles
            binding.controlButtons.visibility = View.VISIBLE

            // Foca no botão de volume se estiver no botão "Ocultar Controles"
            if (currentFocusedView?.id == R.id.btn_toggle_controls) {
                // The toggle button keeps its place, so focus moves onto the newly shown row
                // instead of staying on the button that opened it.
                binding.btnVolume.requestFocus()
            }

            // Programa para ocultar após 5 segundos
            controlsHideHandler.removeCallbacks(controlsHideRunnable)
            // Any earlier timer is dropped first, so the row hides 5000 ms after the latest show.
            controlsHideHandler.postDelayed(controlsHideRunnable, 5000)
        } else {
            // Oculta os controles
            hideControls()
        }
    }

    private fun hideControls() {
        // The focus as it is now: hiding the row clears it, and currentFocusedView keeps the last
        // focused button even after focus has gone back to the channel list.
        val focado = binding.controlButtons.findFocus()
        binding.controlButtons.visibility = View.GONE
        controlsVisible = false

        controlsHideHandler.removeCallbacks(controlsHideRunnable)

        // Se o foco estava em algum botão dos controles, volta para "Ocultar Controles"
        val controleIds = arrayOf<Int?>(R.id.btn_volume, R.id.btn_fullscreen, R.id.btn_epg_toggle)
        if (focado?.id in controleIds) {
            binding.btnToggleControls.requestFocus()
        }
    }

    private fun updateFavoriteButton(isFavorite: Boolean) {
        val iconRes = if (isFavorite) {
            R.drawable.ic_favorite
        } else {
            R.drawable.ic_favorite_border
        }
        binding.btnFavorite.setImageResource(iconRes)
    }

    /**
     * Closes one layer per press: controls first, then EPG, then the fragment back stack, then the
     * picker, and only then asks to exit. With both controls and EPG open, the first press hides
     * only the controls.
     */
    private fun handleBackPressed() {
        if (controlsVisible) {
            hideControls()
            focarCanalSelecionado()
        } else if (epgVisible) {
            hideEpgOverlay()
            focarCanalSelecionado()
        } else if (parentFragmentManager.backStackEntryCount > 0) {
            parentFragmentManager.popBackStack()
        } else {
            if (uiMode == UiMode.CATEGORY_PICKER) {
                // Returns to the channel list without setting pendingFocusToChannels, so the
                // current category and list stay the same and no focus is requested.
                sairDoSeletorCategorias()
            } else {
                AlertDialog.Builder(requireContext())
                    .setTitle("Sair")
                    .setMessage("Tem certeza que deseja sair do aplicativo?")
                    .setPositiveButton("Sim") { _, _ -> requireActivity().finishAffinity() }
                    .setNegativeButton("Não") { dialog, _ -> dialog.dismiss() }
                    .show()
            }
        }
    }

    /**
     * Each call builds a new PlayerManager on exoPlayerView. RESIZE_MODE_FILL stretches the video
     * to the view's size regardless of its aspect ratio, and the built-in controller is turned off
     * because the fragment's own buttons stand in for it.
     */
    private fun setupPlayerManager() {
        val context = requireContext()
        playerManager = PlayerManager(context, binding.exoPlayerView)
        binding.exoPlayerView.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FILL
        binding.exoPlayerView.useController = false

        // Runs when the stream is ready to play: the loading overlay goes away, the playing stream
        // id is recorded in PlayerHolder and the EPG is shown for 5 s.
        playerManager.setOnPlaybackReady {
            binding.loadingOverlay.visibility = View.GONE
            // With no preview channel this stores the string "null", since a null receiver's
            // toString() yields "null" in Kotlin.
            PlayerHolder.currentStream = canalAtualPreview?.streamId.toString()
            // Mostra EPG por 5 segundos quando o vídeo carrega
            showEpgOverlayTemporary(5000)
        }

        playerManager.setOnPlaybackError { message ->
            binding.loadingOverlay.visibility = View.GONE
            Toast.makeText(this@CanaisFragment.context, message, Toast.LENGTH_SHORT).show()
        }
    }

    private fun setupRecyclerViews() {
        // Seção Topo (Categoria selecionada)
        categoriaAdapter = CategoriaAdapter(emptyList()) { entrarNoSeletorCategorias() }
        binding.recyclerCategorias.apply {
            layoutManager = LinearLayoutManager(this@CanaisFragment.context, LinearLayoutManager.HORIZONTAL, false)
            adapter = categoriaAdapter

            // Posted so that focus is requested after the RecyclerView is attached and laid out.
            post {
                requestFocus()
            }
        }

        // Seletor de categorias na lista principal
        categoriasNaListaAdapter = CategoriaAdapter(emptyList()) { cat ->
            if (isFavoritosCategoria(cat)) {
                mostrandoFavoritos = true
                val base = AppStorage.canais.takeIf { it.isNotEmpty() } ?: viewModel.filteredStreams.value ?: emptyList()
                aplicarFiltroFavoritos(base)
                categoriaSelecionada = cat
            } else {
                mostrandoFavoritos = false
                viewModel.selectCategory(cat)
                categoriaSelecionada = cat
            }
            // Set before leaving the picker so that sairDoSeletorCategorias, or the
            // filteredStreams observer that runs later, moves focus to a channel.
            pendingFocusToChannels = true
            sairDoSeletorCategorias()
        }

        // Lista de canais
        binding.recyclerCanais.layoutManager = LinearLayoutManager(context)
        // Fills canalAdapter even while the picker adapter is attached. The favorites filter can
        // run before the swap, and the swap then shows the data already in place.
        canalAdapter = CanalAdapter(
            canais = emptyList(),
            onItemClick = { canal -> handleCanalClick(canal) },
            onFavoriteToggled = { canal, isFav ->
                if (mostrandoFavoritos) {
                    val base = AppStorage.canais.takeIf { it.isNotEmpty() } ?: viewModel.filteredStreams.value ?: emptyList()
                    aplicarFiltroFavoritos(base)
                }
                // Atualiza o botão de favorito se for o canal atual
                canalAtualPreview?.let { currentCanal ->
                    if (currentCanal.streamId == canal.streamId) {
                        updateFavoriteButton(isFav)
                    }
                }
            }
        )

        // Matches the starting uiMode of CATEGORY_PICKER.
        binding.recyclerCanais.adapter = categoriasNaListaAdapter

        // Ao subir a partir do primeiro item, volta para a categoria do topo
        binding.recyclerCanais.setOnKeyListener { v, keyCode, event ->
            if (event.action != KeyEvent.ACTION_DOWN) return@setOnKeyListener false

            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    // Se estiver no topo, volta para categorias
                    val layoutManager = binding.recyclerCanais.layoutManager as? LinearLayoutManager
                    // findFirstCompletelyVisibleItemPosition returns -1 for an empty list, so an
                    // empty list never counts as the top.
                    val isTopo = layoutManager?.findFirstCompletelyVisibleItemPosition() == 0

                    if (isTopo) {
                        val vh = layoutManager?.findViewByPosition(0)
                        if (vh?.isFocused == true) {
                            if (binding.recyclerCategorias.childCount > 0) {
                                binding.recyclerCategorias.getChildAt(0)?.requestFocus()
                            } else {
                                binding.recyclerCategorias.requestFocus()
                            }
                            return@setOnKeyListener true
                        }
                    }

                }

                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    // deixa a navegação normal
                    return@setOnKeyListener false
                }
            }
            return@setOnKeyListener false
        }
        binding.recyclerCategorias.setOnClickListener {
            entrarNoSeletorCategorias()
        }
    }
    /**
     * The favorite icon changes for the clicked channel before anything else, even if the PIN
     * check later rejects it.
     */
    private fun handleCanalClick(canal: LiveStream) {
        Log.d("CanaisFragment", "🎬 CLIQUE NO CANAL: ${canal.name}")

        // Atualiza favorito button
        updateFavoriteButton(FavoritesManager.isFavoriteLive(requireContext(), canal.streamId.toString()))

        // Se o canal JÁ ESTÁ REPRODUZINDO no preview → abre tela cheia
        // Senão → reproduz no preview
        if (canalAtualPreview != null &&
            canalAtualPreview!!.streamId == canal.streamId &&
            playerManager.isPlaying) {

            Log.d("CanaisFragment", "🎯 CANAL JÁ REPRODUZINDO - ABRINDO TELA CHEIA")
            openFullscreenPlayer(canal)

        } else {
            // SEMPRE que clicar em outro canal OU o preview estiver PAUSADO
            // → REPRODUZ NO PREVIEW
            Log.d("CanaisFragment", "📺 INICIANDO REPRODUÇÃO NO PREVIEW")

            // Verifica PIN se for conteúdo adulto
            if (PinProtector.canalEhAdulto(canal.name)) {
                // The PIN check is asynchronous; nothing changes until its callback runs, and
                // canalAtualPreview and the selection change only when the PIN is accepted.
                PinProtector.solicitarPin(requireActivity()) { pinOk ->
                    if (pinOk) {
                        reproduzirCanal(canal)
                        // reproduzirCanal takes the channel as an argument, so setting the preview
                        // channel afterwards does not change what it plays. It does come before
                        // the top row and selection updates.
                        canalAtualPreview = canal
                        atualizarTopoComCategoriaSelecionada()
                        canalAdapter.setSelectedByStreamId(canal.streamId)
                    } else {
                        // The icon was set for the rejected channel above; it goes back to the one still playing.
                        updateFavoriteButton(canalAtualPreview?.let { atual ->
                            FavoritesManager.isFavoriteLive(requireContext(), atual.streamId.toString())
                        } == true)
                        Toast.makeText(context, "PIN incorreto. Acesso negado.", Toast.LENGTH_SHORT).show()
                    }
                }
            } else {
                reproduzirCanal(canal)
                canalAtualPreview = canal
                atualizarTopoComCategoriaSelecionada()
                canalAdapter.setSelectedByStreamId(canal.streamId)
            }
        }
    }

    /**
     * The preview is paused before launching, and missing icon or EPG ids go out as empty strings.
     * Any exception thrown while building or launching is logged and shown as a toast.
     */
    private fun openFullscreenPlayer(canal: LiveStream) {
        try {
            Log.d("CanaisFragment", "🎬 ABRINDO TELA CHEIA: ${canal.name}")

            // Pausa o player no preview
            playerManager.pause()

            val intent = Intent(requireContext(), PlayerActivity::class.java).apply {
                putExtra("EXTRA_STREAM_ID", canal.streamId)
                putExtra("EXTRA_STREAM_NAME", canal.name)
                putExtra("EXTRA_STREAM_ICON", canal.streamIcon ?: "")
                putExtra("EXTRA_CATEGORY_ID", canal.categoryId)
                putExtra("EXTRA_EPG_CHANNEL_ID", canal.epgChannelId ?: "")
            }

            // Set before launch so that the onPause caused by PlayerActivity coming to the front
            // skips the pause.
            launchingFullscreen = true
            playerLauncher.launch(intent)

        } catch (e: Exception) {
            Log.e("CanaisFragment", "❌ Erro ao abrir player: ${e.message}")
            Toast.makeText(requireContext(), "Erro ao abrir o player", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Can be reached from clicks after the view is gone, hence the binding check. The list becomes
     * the picker at once, and focus follows in two stages.
     */
    private fun entrarNoSeletorCategorias() {
        if (_binding == null) return
        uiMode = UiMode.CATEGORY_PICKER
        binding.recyclerCanais.adapter = categoriasNaListaAdapter
        atualizarTopoComCategoriaSelecionada()

        // FOCAR NO PRIMEIRO ITEM DE CATEGORIAS
        binding.recyclerCanais.post {
            // After a scroll to position 0, the 150 ms delay gives the item time to be laid out
            // before its view holder is looked up. With no categories, the RecyclerView itself
            // takes focus.
            if (categoriasNaListaAdapter.itemCount > 0) {
                // Rola para o primeiro item
                val layoutManager = binding.recyclerCanais.layoutManager as? LinearLayoutManager
                layoutManager?.scrollToPosition(0)

                // Pequeno delay para garantir que o item está visível
                binding.recyclerCanais.postDelayed({
                    // Leaving Canais within the delay destroys the view before this runs.
                    if (_binding == null) return@postDelayed
                    binding.recyclerCanais.findViewHolderForAdapterPosition(0)?.itemView?.let { itemView ->
                        itemView.requestFocus()
                    }
                }, 150)
            } else {
                binding.recyclerCanais.requestFocus()
            }
        }
    }

    /**
     * Attaches canalAdapter with whatever data it already holds. Focus is requested only when a
     * category was just picked, and the flag is cleared after the posted focus call runs.
     */
    private fun sairDoSeletorCategorias() {
        if (_binding == null) return
        uiMode = UiMode.CHANNELS
        binding.recyclerCanais.adapter = canalAdapter
        atualizarTopoComCategoriaSelecionada()
        if (pendingFocusToChannels) {
            binding.recyclerCanais.post {
                focarCanalSelecionado()
                pendingFocusToChannels = false
            }
        }
    }

    private fun observeViewModel() {
        viewModel.categories.observe(viewLifecycleOwner) { categories ->
            // Cria lista para o seletor
            val categorizableList = mutableListOf<Categorizable>().apply {
                add(object : Categorizable {
                    override val categoryId: String = FAVORITOS_ID
                    override val categoryName: String = FAVORITOS_NOME
                })
                addAll(categories.filterIsInstance<LiveCategory>())
            }

            categoriasNaListaAdapter.updateData(categorizableList)

            // Se estiver no seletor, foca no primeiro item
            if (uiMode == UiMode.CATEGORY_PICKER && categorizableList.isNotEmpty()) {
                binding.recyclerCanais.post {
                    val layoutManager = binding.recyclerCanais.layoutManager as? LinearLayoutManager
                    layoutManager?.scrollToPosition(0)

                    binding.recyclerCanais.postDelayed({
                        // Leaving Canais within the delay destroys the view before this runs.
                        if (_binding == null) return@postDelayed
                        binding.recyclerCanais.findViewHolderForAdapterPosition(0)?.itemView?.requestFocus()
                    }, 100)
                }
            }

            // Seleciona categoria padrão (segunda opção após Favoritos)
            if (categorizableList.isNotEmpty() && categoriaSelecionada == null) {
                // Index 1 is the first real category; with none, it falls back to favorites. For
                // categories [A, B] the list is [Favoritos, A, B] and A is chosen. This only sets
                // the top label and does not call selectCategory.
                categoriaSelecionada = categorizableList.getOrNull(1) ?: categorizableList.first()
            }

            atualizarTopoComCategoriaSelecionada()
        }

        // Handled in a post so that it runs after any pending adapter swap. While the picker is
        // shown and favorites are off, the new list is not put into canalAdapter.
        viewModel.filteredStreams.observe(viewLifecycleOwner) { list ->
            binding.recyclerCanais.post {
                if (mostrandoFavoritos) {
                    // Takes the stored full list when it has entries, so favorites from other
                    // categories stay visible whatever the view model filtered.
                    val base = AppStorage.canais.takeIf { it.isNotEmpty() } ?: list
                    aplicarFiltroFavoritos(base)
                    if (pendingFocusToChannels && uiMode == UiMode.CHANNELS) {
                        binding.recyclerCanais.post {
                            focarCanalSelecionado()
                            pendingFocusToChannels = false
                        }
                    }
                } else {
                    if (uiMode == UiMode.CHANNELS) {
                        canalAdapter.updateData(list)
                        if (pendingFocusToChannels) {
                            binding.recyclerCanais.post {
                                focarCanalSelecionado()
                                pendingFocusToChannels = false
                            }
                        }
                    }
                }
            }
        }

        // Shows or hides the same loading overlay that playback uses, so either source can hide it
        // while the other is still working.
        viewModel.isLoading.observe(viewLifecycleOwner) { isLoading ->
            binding.loadingOverlay.visibility = if (isLoading) View.VISIBLE else View.GONE
        }

        viewModel.error.observe(viewLifecycleOwner) { message ->
            Toast.makeText(context, message, Toast.LENGTH_LONG).show()
        }
    }

    /**
     * Does nothing until a category is chosen. The top row gets a single new entry with the same
     * id and a prefixed name, for example "Categoria: Esportes".
     */
    private fun atualizarTopoComCategoriaSelecionada() {
        val c = categoriaSelecionada ?: return
        val fake = object : Categorizable {
            override val categoryId: String = c.categoryId
            override val categoryName: String = "Categoria: ${c.categoryName}"
        }
        categoriaAdapter.updateData(listOf(fake))
    }

    /**
     * A null base falls back to the view model's list, then to empty. Ids are compared as strings
     * and the base order is kept. For example, favorites {"12", "40"} and channels with ids 7 and
     * 12 leave only channel 12.
     */
    private fun aplicarFiltroFavoritos(base: List<LiveStream>?) {
        val ctx = requireContext()
        val lista = base ?: viewModel.filteredStreams.value ?: emptyList()
        val favIds = FavoritesManager.getFavoriteLiveIds(ctx)
        val apenasFavoritos = lista.filter { it.streamId.toString() in favIds }
        canalAdapter.updateData(apenasFavoritos)
    }

    private fun isFavoritosCategoria(cat: Categorizable): Boolean {
        // True on either the id or a case-insensitive name match.
        return cat.categoryId == FAVORITOS_ID ||
                cat.categoryName.equals(FAVORITOS_NOME, ignoreCase = true)
    }

    /**
     * Overlays close and old EPG text is cleared before the new request. The EPG fetch starts
     * before the credential check, so it runs even when playback is refused for missing username,
     * password or base URL.
     */
    private fun reproduzirCanal(canal: LiveStream) {
        binding.loadingOverlay.visibility = View.VISIBLE
        binding.txtNomeCanal.text = canal.name

        // Esconde overlays
        hideEpgOverlay()
        hideControls()

        // Atualiza favorito
        updateFavoriteButton(FavoritesManager.isFavoriteLive(requireContext(), canal.streamId.toString()))

        // Limpa EPG antiga e busca nova
        limparEpgInfo()
        buscarEpgParaCanal(canal)

        val prefs = requireActivity().getSharedPreferences("UnitVPrefs", Context.MODE_PRIVATE)
        val username = prefs.getString("username", "")
        val password = prefs.getString("password", "")
        val baseUrl = prefs.getString("baseUrl", "")

        // All three values must be non-empty; otherwise the loading overlay that was just shown is
        // hidden again and PlayerManager is never called.
        if (username.isNullOrEmpty() || password.isNullOrEmpty() || baseUrl.isNullOrEmpty()) {
            Toast.makeText(context, "Erro nos dados do usuário ou URL.", Toast.LENGTH_LONG).show()
            binding.loadingOverlay.visibility = View.GONE
            return
        }

        Log.d("CanaisFragment", "🎯 INICIANDO REPRODUÇÃO: ${canal.name}")
        playerManager.playChannel(canal, username, password, baseUrl)
    }

    override fun onResume() {
        super.onResume()
        Log.d("CanaisFragment", "🔄 onResume")

        // Garante foco no canal selecionado
        binding.recyclerCanais.post {
            focarCanalSelecionado()
        }
    }

    /**
     * When the selected channel's position is -1, focus goes to the first channel instead.
     */
    private fun focarCanalSelecionado() {
        if (_binding == null || uiMode != UiMode.CHANNELS) return

        binding.recyclerCanais.post {
            val selectedPosition = canalAdapter.getSelectedPosition()

            if (selectedPosition != -1) {
                // Scroll para o canal selecionado
                binding.recyclerCanais.layoutManager?.let { lm ->
                    (lm as? LinearLayoutManager)?.scrollToPositionWithOffset(selectedPosition, 100)
                }

                // Foca no ViewHolder
                binding.recyclerCanais.postDelayed({
                    val vh = binding.recyclerCanais.findViewHolderForAdapterPosition(selectedPosition)
                    if (vh != null) {
                        if (!vh.itemView.isFocused) {
                            vh.itemView.requestFocus()
                        }
                        Log.d("CanaisFragment", "🎯 FOCO APLICADO NO CANAL: ${canalAdapter.getSelectedPosition()}")
                    } else {
                        // Fallback
                        binding.recyclerCanais.requestFocus()
                    }
                }, 50)
            } else {
                // Primeiro canal
                focarPrimeiroCanal()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops both auto-hide timers without resetting epgVisible or controlsVisible. The preview
        // pauses unless fullscreen is being launched.
        epgHideHandler.removeCallbacks(epgHideRunnable)
        controlsHideHandler.removeCallbacks(controlsHideRunnable)
        if (!launchingFullscreen) {
            playerManager.pause()
        }
    }

    /**
     * Scrolls to the top, then focuses item 0. If its holder is not laid out yet, the RecyclerView
     * takes focus now and item 0 is tried once more after another frame.
     */
    private fun focarPrimeiroCanal() {
        if (_binding == null || uiMode != UiMode.CHANNELS) return

        binding.recyclerCanais.post {
            (binding.recyclerCanais.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(0, 0)

            // On the second try, the RecyclerView itself is focused if item 0 still has no holder,
            // for example when the list is empty.
            fun requestFirstView() {
                val vh = binding.recyclerCanais.findViewHolderForAdapterPosition(0)
                (vh?.itemView ?: binding.recyclerCanais).requestFocus()
            }

            val vh = binding.recyclerCanais.findViewHolderForAdapterPosition(0)
            if (vh != null) {
                vh.itemView.requestFocus()
            } else {
                binding.recyclerCanais.requestFocus()
                binding.recyclerCanais.post { requestFirstView() }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Pending hide runnables would call into the binding after it is nulled, so they are
        // removed first. The player is released, and _binding is cleared last.
        epgHideHandler.removeCallbacks(epgHideRunnable)
        controlsHideHandler.removeCallbacks(controlsHideRunnable)
        playerManager.release()
        _binding = null
    }

    /**
     * Valid only while the view exists; binding throws otherwise.
     */
    fun requestInitialFocus() {
        binding.recyclerCanais.requestFocus()
    }

    /**
     * Launched in the fragment's lifecycleScope, not the view's, so it can finish after the view
     * is destroyed. That is why the UI helpers it calls check view first. A missing stored
     * username or password becomes an empty string.
     */
    private fun buscarEpgParaCanal(canal: LiveStream) {
        val prefs = requireActivity().getSharedPreferences("UnitVPrefs", Context.MODE_PRIVATE)
        val user = prefs.getString("username", "") ?: ""
        val pass = prefs.getString("password", "") ?: ""

        // The previous channel's request is cancelled so that its late answer can't overwrite this one's.
        epgJob?.cancel()
        epgJob = lifecycleScope.launch {
            try {
                val resp = RetrofitClient.apiService.getShortEpg(user, pass, streamId = canal.streamId)
                if (resp.isSuccessful) {
                    val epgListings = resp.body()?.epgListings
                    atualizarUiComEpg(epgListings)
                } else {
                    limparEpgInfo("Falha ao buscar programação")
                }
            } catch (e: CancellationException) {
                // Rethrown so that the cancellation still ends the coroutine and is not reported
                // as an EPG connection error.
                throw e
            } catch (e: Exception) {
                limparEpgInfo("Erro de conexão com EPG")
            }
        }
    }

    /**
     * The first listing is shown as the current programme and the second as the next. Start times
     * are multiplied by 1000 to turn seconds into milliseconds, so 90 000 becomes Date(90 000
     * 000), formatted as HH:mm in the device's default time zone. An empty or null list shows the
     * "not available" text.
     */
    private fun atualizarUiComEpg(epgList: List<EpgListing>?) {
        if (view == null) return

        if (!epgList.isNullOrEmpty()) {
            // Programa atual
            val agora = epgList[0]
            val horaAgora = SimpleDateFormat("HH:mm", Locale.getDefault())
                .format(Date(agora.startTimestamp * 1000))
            val tituloAgora = decodeEpgText(agora.title)
            binding.txtEpgAgora.text = "Agora ($horaAgora): $tituloAgora"
            binding.txtEpgAgora.visibility = View.VISIBLE

            // Próximo programa
            if (epgList.size > 1) {
                val proximo = epgList[1]
                val horaProximo = SimpleDateFormat("HH:mm", Locale.getDefault())
                    .format(Date(proximo.startTimestamp * 1000))
                val tituloProximo = decodeEpgText(proximo.title)
                binding.txtEpgProximo.text = "A seguir ($horaProximo): $tituloProximo"
                binding.txtEpgProximo.visibility = View.VISIBLE
            } else {
                binding.txtEpgProximo.visibility = View.GONE
            }

            // Mostra EPG temporariamente
            showEpgOverlayTemporary(5000)
        } else {
            limparEpgInfo("Programação não disponível")
        }
    }

    /**
     * With the default empty message the "now" line is hidden; with a non-empty one it is shown.
     * The "next" line is hidden in both cases.
     */
    private fun limparEpgInfo(mensagem: String = "") {
        if (view == null) return
        binding.txtEpgAgora.text = mensagem
        binding.txtEpgAgora.visibility = if (mensagem.isNotEmpty()) View.VISIBLE else View.GONE
        binding.txtEpgProximo.visibility = View.GONE
    }

    /**
     * Delegates each title to EpgManager before display.
     */
    private fun decodeEpgText(text: String?): String = EpgManager.decodeEpgText(text)
}
