package com.renbelio.unitvultralite.activities

import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.renbelio.unitvultralite.R
import com.renbelio.unitvultralite.utils.RecentManager
import com.renbelio.unitvultralite.utils.SeriesControllerHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class SeriesPlayerActivity : AppCompatActivity() {

    private var player: ExoPlayer? = null
    private lateinit var playerView: PlayerView

    // Variáveis para acompanhamento do progresso
    private var currentSeriesId: Int = -1
    private var currentEpisodeId: Int = -1
    private var currentEpisodeTitle: String = "Episódio"
    private var currentEpisodeNum: Int = 1
    private var currentSeasonNum: Int = 1

    // Escopo para atualizações periódicas
    private val progressUpdateJob = Job()
    /**
     * The scope's Job is cancelled only in onDestroy, so the periodic save loop keeps running
     * while the activity is stopped. Once the Job is cancelled, later launches on this scope do
     * nothing.
     */
    private val progressUpdateScope = CoroutineScope(Dispatchers.Main + progressUpdateJob)

    companion object {
        // Extras básicos
        const val EXTRA_EP_ID = "extra_ep_id"
        const val EXTRA_EP_EXT = "extra_ep_ext"
        const val EXTRA_EP_TITLE = "extra_ep_title"

        // Extras para navegação automática
        const val EXTRA_NEXT_EP_ID = "extra_next_ep_id"
        const val EXTRA_NEXT_EP_EXT = "extra_next_ep_ext"

        // Extras para acompanhamento de progresso
        const val EXTRA_SERIES_ID = "extra_series_id"
        const val EXTRA_EPISODE_NUM = "extra_episode_num"
        const val EXTRA_SEASON_NUM = "extra_season_num"

        // Extras para queue
        const val EXTRA_QUEUE_IDS = "extra_queue_ids"
        const val EXTRA_QUEUE_EXTS = "extra_queue_exts"
        const val EXTRA_QUEUE_TITLES = "extra_queue_titles"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Esconde barras e mantém orientação landscape forçada
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                        View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
                        View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                        View.SYSTEM_UI_FLAG_FULLSCREEN
                )
        supportActionBar?.hide()
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON)
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_FULLSCREEN)

        // Forçar orientação landscape
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE

        setContentView(R.layout.activity_series_player)
        playerView = findViewById(R.id.playerViewSeries)

        playerView.keepScreenOn = true

        // Obter dados do Intent para acompanhamento de progresso
        currentEpisodeTitle = intent.getStringExtra(EXTRA_EP_TITLE) ?: "Episódio"
        // -1 marks a missing id and is rejected in onStart.
        currentEpisodeId = intent.getIntExtra(EXTRA_EP_ID, -1)
        currentSeriesId = intent.getIntExtra(EXTRA_SERIES_ID, -1)
        currentEpisodeNum = intent.getIntExtra(EXTRA_EPISODE_NUM, 1)
        currentSeasonNum = intent.getIntExtra(EXTRA_SEASON_NUM, 1)
    }

    override fun onStart() {
        super.onStart()
        // The player outlives onStop and is released only in onDestroy. On a later start it is
        // reused with its playlist and position, so the listener is attached just once.
        if (player == null) {
            val exoPlayer = ExoPlayer.Builder(this).build()
            exoPlayer.addListener(object : Player.Listener {

                override fun onPlaybackStateChanged(playbackState: Int) {
                    when (playbackState) {
                        // This runs each time the player reaches READY, including after buffering
                        // or a seek.
                        Player.STATE_READY -> {
                            // Configurar controles apenas após o playback estar pronto
                            SeriesControllerHelper.setupControllerColors(playerView)
                            SeriesControllerHelper.updatePlayPauseIcon(playerView, true)

                            // Iniciar monitoramento de progresso quando pronto para reprodução
                            startProgressMonitoring()
                        }
                        // Completion is recorded under the fields of the episode playing, which
                        // follow the queue (onMediaItemTransition).
                        Player.STATE_ENDED -> {
                            // Marcar episódio como completado quando finalizado
                            markEpisodeAsCompleted()

                            // Tentar próximo episódio se disponível na playlist
                            if (exoPlayer.hasNextMediaItem()) {
                                exoPlayer.seekToNextMediaItem()
                                // Playback resumes automatically on the next item after the manual
                                // advance.
                                exoPlayer.playWhenReady = true
                            }
                        }
                    }
                }

                override fun onIsPlayingChanged(isPlaying: Boolean) {
                    SeriesControllerHelper.updatePlayPauseIcon(playerView, isPlaying)
                }

                // This fires on seeks and also when playback moves from one queue item to the
                // next; then the position is already the next item's, so only a move within the
                // episode is saved here.
                override fun onPositionDiscontinuity(oldPosition: Player.PositionInfo, newPosition: Player.PositionInfo, reason: Int) {
                    // Salvar progresso em mudanças de posição (seek)
                    if (oldPosition.mediaItemIndex == newPosition.mediaItemIndex) saveEpisodeProgress()
                }

                // Each queue item is recorded under its own id and title. The queue holds the
                // episodes that follow the first one, so the index gives the episode number.
                override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) {
                    // An automatic advance never reaches STATE_ENDED for the episode that finished.
                    if (reason == Player.MEDIA_ITEM_TRANSITION_REASON_AUTO) markEpisodeAsCompleted()
                    mediaItem?.let {
                        currentEpisodeId = it.mediaId.toInt()
                        currentEpisodeTitle = it.mediaMetadata.title?.toString() ?: currentEpisodeTitle
                        currentEpisodeNum = intent.getIntExtra(EXTRA_EPISODE_NUM, 1) + exoPlayer.currentMediaItemIndex
                    }
                }
            })
            player = exoPlayer
        }
        playerView.player = player

        val epExt = intent.getStringExtra(EXTRA_EP_EXT)
        // A leading dot is removed, so ".mkv" becomes "mkv" and the URL never ends with "..mkv". A
        // missing extension falls back to mp4.
        val ext = (epExt ?: "mp4").removePrefix(".")

        // Without a positive episode id no media item can be built, so the activity closes before
        // touching the playlist.
        if (currentEpisodeId <= 0) {
            finish()
            return
        }

        val nextEpId = intent.getIntExtra(EXTRA_NEXT_EP_ID, -1)
        val nextEpExt = intent.getStringExtra(EXTRA_NEXT_EP_EXT)

        // Queue da temporada para auto-play
        val queueIds = intent.getIntArrayExtra(EXTRA_QUEUE_IDS)
        val queueExts = intent.getStringArrayListExtra(EXTRA_QUEUE_EXTS)
        val queueTitles = intent.getStringArrayListExtra(EXTRA_QUEUE_TITLES)

        // Montagem da playlist: episódio atual primeiro, depois restante da temporada
        val mediaItems = ArrayList<MediaItem>()
        mediaItems.add(buildEpisodeMediaItem(currentEpisodeId, ext, currentEpisodeTitle))

        if (queueIds != null && queueExts != null && queueIds.isNotEmpty()) {
            // Only indices present in every supplied list are used. With 8 ids, 8 extensions and 6
            // titles, 6 entries are read. When the titles list is absent, the ids and extensions
            // alone decide the count.
            val count = minOf(queueIds.size, minOf(queueExts.size, queueTitles?.size ?: queueIds.size))
            for (i in 0 until count) {
                val qId = queueIds[i]
                val qExt = (queueExts[i] ?: "mp4").removePrefix(".")
                val qTitle = queueTitles?.getOrNull(i) ?: "Episódio ${qId}"
                // The current episode is already at index 0, so a matching id in the queue is
                // skipped rather than added twice.
                if (qId != currentEpisodeId) {
                    mediaItems.add(buildEpisodeMediaItem(qId, qExt, qTitle))
                }
            }
        } else {
            // Fallback: adiciona apenas próximo episódio
            val nextPlayExt = (nextEpExt ?: "mp4").removePrefix(".")
            // The fallback adds the next episode only when its id is positive. It is used when the
            // queue ids or extensions are missing or empty.
            if (nextEpId > 0) {
                mediaItems.add(buildEpisodeMediaItem(nextEpId, nextPlayExt, "Próximo episódio"))
            }
        }

        player?.apply {
            // On a later start the playlist is already set and stays at the episode reached.
            if (mediaItemCount == 0) {
                // Passing true resets the position to the start of the first item, so the resume
                // seek has to come after this call.
                setMediaItems(mediaItems, true)
                prepare()

                // Carregar posição salva para o episódio atual
                val resumePos: Long = loadResumePosition(currentEpisodeId)
                if (resumePos > 0L) {
                    // Apenas o primeiro item (atual) recebe seek de resumo
                    seekTo(0, resumePos)
                }
            }

            playWhenReady = true
        }
    }

    /**
     * The order of checks matters. While the progress bar has focus, left and right seek by 30 s
     * and never reach the button-navigation branch below.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Verifica se alguma barra de progresso está focada
        if (SeriesControllerHelper.isProgressBarFocused(playerView)) {
            when (event.action) {
                KeyEvent.ACTION_DOWN -> {
                    when (event.keyCode) {
                        KeyEvent.KEYCODE_DPAD_LEFT -> {
                            player?.let { seekBackward30(it) }
                            return true
                        }

                        KeyEvent.KEYCODE_DPAD_RIGHT -> {
                            player?.let { seekForward30(it) }
                            return true
                        }

                        KeyEvent.KEYCODE_DPAD_CENTER -> {
                            togglePlayPause()
                            return true
                        }
                    }
                }
            }
        }

        // Navegação horizontal entre botões quando controles visíveis
        if (playerView.isControllerFullyVisible && event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    if (!SeriesControllerHelper.isProgressBarFocused(playerView)) {
                        SeriesControllerHelper.focusProgressBar(playerView)
                        return true
                    }
                }

                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if (SeriesControllerHelper.isProgressBarFocused(playerView)) {
                        SeriesControllerHelper.focusFirstButton(playerView)
                        return true
                    }
                }

                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    handleRightNavigation()
                    return true
                }

                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    handleLeftNavigation()
                    return true
                }

                KeyEvent.KEYCODE_DPAD_CENTER -> {
                    // Executa a ação do botão atualmente focado
                    executeFocusedControlAction()
                    return true
                }
            }
        }

        // Navegação quando controles ocultos
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    // When the controller is hidden, right shows it and puts focus on the first
                    // button.
                    if (!playerView.isControllerFullyVisible) {
                        playerView.showController()
                        SeriesControllerHelper.focusFirstButton(playerView)
                        return true
                    }
                }

                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    // Esconde os controles ao pressionar esquerda
                    if (playerView.isControllerFullyVisible) {
                        playerView.hideController()
                        return true
                    }
                }
            }
        }

        // Atalhos especiais
        when (event.keyCode) {

            KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    togglePlayPause()
                    return true
                }
            }

            // Finishing here leads to onStop and onDestroy, which save progress and the resume
            // position.
            KeyEvent.KEYCODE_BACK -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    finish()
                    return true
                }
            }
        }

        return super.dispatchKeyEvent(event)
    }

    // Move o foco para o próximo botão do controller
    private fun handleRightNavigation() {
        val currentFocus = currentFocus

        // Usa o helper para obter próximo botão
        val nextButton = SeriesControllerHelper.getNextButton(playerView, currentFocus)
        if (nextButton != null) {
            nextButton.requestFocus()
        }

        // Atualiza as cores dos botões para mostrar qual está ativo
        SeriesControllerHelper.updateAllControllerColors(playerView)
    }

    // Move o foco para o botão anterior do controller
    private fun handleLeftNavigation() {
        val currentFocus = currentFocus

        // Usa o helper para obter botão anterior
        val previousButton = SeriesControllerHelper.getPreviousButton(playerView, currentFocus)
        if (previousButton != null) {
            previousButton.requestFocus()
        }

        // Atualiza as cores dos botões para mostrar qual está ativo
        SeriesControllerHelper.updateAllControllerColors(playerView)
    }

    // Executa a ação do botão atualmente focado
    private fun executeFocusedControlAction() {
        val currentFocus = currentFocus
        val focusedName = currentFocus?.let { view ->
            try {
                // A view with no resource name makes this lookup throw. The empty string then
                // matches no branch, and the key press does nothing.
                resources.getResourceEntryName(view.id)
            } catch (e: Exception) {
                ""
            }
        } ?: ""

        // IDs dos elementos do controller padrão do ExoPlayer
        when {
            focusedName.contains("exo_play_pause") -> togglePlayPause()
            // Fast-forward uses the player's own seek-forward increment, not the 10 s helper
            // below.
            focusedName.contains("exo_ffwd") -> player?.seekForward()
            focusedName.contains("exo_rew") -> player?.let { seekBackward(it) }
            // Center on the progress bar toggles playback instead of seeking.
            focusedName.contains("exo_progress") -> togglePlayPause()
        }
    }

    // Alterna play/pause
    private fun togglePlayPause() {
        // isPlaying is false while buffering, so a toggle during buffering calls play.
        if (player?.isPlaying == true) {
            player?.pause()
        } else {
            player?.play()
        }
    }

    // Avança 10 segundos
    private fun seekForward(player: ExoPlayer) {
        player.seekTo((player.currentPosition + 10000).coerceAtMost(player.duration))
    }

    // Volta 10 segundos
    private fun seekBackward(player: ExoPlayer) {
        // The result is clamped at 0, so rewinding near the start lands at the beginning.
        player.seekTo((player.currentPosition - 10000).coerceAtLeast(0)) // Não vai antes do zero
    }

    // Avança 30 segundos
    private fun seekForward30(player: ExoPlayer) {
        // An unknown duration (C.TIME_UNSET, negative) sets no upper bound.
        player.seekTo((player.currentPosition + 30000).let { if (player.duration > 0) it.coerceAtMost(player.duration) else it }) // 30s * 1000ms
    }

    // Volta 30 segundos
    private fun seekBackward30(player: ExoPlayer) {
        player.seekTo((player.currentPosition - 30000).coerceAtLeast(0)) // Não vai antes do zero
    }

    // Iniciar monitoramento de progresso a cada 10 segundos
    private fun startProgressMonitoring() {
        progressUpdateScope.launch {
            while (isActive) {
                saveEpisodeProgress()
                delay(10000) // 10 segundos
            }
        }
    }

    // Salva o progresso do episódio atual
    private fun saveEpisodeProgress() {
        val p = player ?: return

        // Duration is not positive until the media length is known, so progress falls back to 0.
        // Otherwise, 450,000 ms of 1,800,000 ms gives 25.
        val progressPercent = if (p.duration > 0) {
            ((p.currentPosition.toFloat() / p.duration) * 100).toInt()
        } else 0

        val episodeProgress = RecentManager.EpisodeProgress(
            episodeId = currentEpisodeId,
            episodeNum = currentEpisodeNum,
            seasonNum = currentSeasonNum,
            title = currentEpisodeTitle,
            progress = progressPercent,
            lastPosition = p.currentPosition,
            duration = p.duration,
            watchedAt = System.currentTimeMillis(),
            seriesId = currentSeriesId
        )

        RecentManager.updateEpisodeProgress(this, episodeProgress)
    }

    // Marcar episódio como completado apenas quando realmente terminou
    private fun markEpisodeAsCompleted() {
        val episodeProgress = RecentManager.EpisodeProgress(
            episodeId = currentEpisodeId,
            episodeNum = currentEpisodeNum,
            seasonNum = currentSeasonNum,
            title = currentEpisodeTitle,
            progress = 100, // Marcar como completado APENAS quando terminou
            lastPosition = 0, // Reiniciar tempo
            duration = player?.duration ?: 0,
            watchedAt = System.currentTimeMillis(),
            seriesId = currentSeriesId
        )

        RecentManager.updateEpisodeProgress(this, episodeProgress)

        // Atualizar progresso geral da série (contagem de assistidos)
        updateSeriesProgress()
    }

    // Atualizar progresso geral da série
    private fun updateSeriesProgress() {
        // Series progress is written only when a positive series id was passed in.
        if (currentSeriesId > 0) {
            val watchedCount = RecentManager.getWatchedEpisodesCount(this, currentSeriesId)
            val totalEpisodes = calculateTotalEpisodes(currentSeriesId)

            RecentManager.updateSeriesProgress(
                this,
                currentSeriesId,
                watchedCount,
                totalEpisodes
            )
        }
    }

    // Total de episódios da série (valor fixo)
    private fun calculateTotalEpisodes(seriesId: Int): Int {
        return 10 // Valor padrão
    }

    override fun onResume() {
        super.onResume()
        // Reapplied on every resume, since onCreate runs only once per instance.
        window.decorView.systemUiVisibility = (android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE or android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or android.view.View.SYSTEM_UI_FLAG_FULLSCREEN)

        // Atraso antes de atualizar cores dos controles

        playerView.postDelayed({
            SeriesControllerHelper.updateAllControllerColors(playerView)
        }, 300)

    }

    override fun onStop() {
        super.onStop()

        // Salvar progresso antes de pausar
        saveEpisodeProgress()
        // Progress is saved before the player is paused, so the percentage reflects the position
        // at the moment of stopping.
        updateSeriesProgress()
        // Resume positions live in the separate "series_resume" preferences file, keyed per
        // episode.
        saveCurrentPosition()

        // The player is paused rather than released, so onStart can reuse it.
        player?.pause()
        playerView.keepScreenOn = false
    }

    override fun onDestroy() {
        // Stops the periodic loop before the final save and the release of the player.
        progressUpdateJob.cancel()

        // Salvar progresso final
        saveEpisodeProgress()
        updateSeriesProgress()

        saveCurrentPosition()
        playerView.player = null
        player?.release()
        player = null
        super.onDestroy()
    }

    private fun buildEpisodeMediaItem(epId: Int, ext: String, title: String): MediaItem {
        val prefs = getSharedPreferences("UnitVPrefs", MODE_PRIVATE)
        // Trailing slashes are trimmed and exactly one is added back, so "x//" and "x" both become
        // "x/".
        val baseUrl = (prefs.getString("baseUrl", "") ?: "").trimEnd('/') + "/"
        val user = prefs.getString("username", "") ?: ""
        val pass = prefs.getString("password", "") ?: ""
        // The URL takes the form <base>/series/<username>/<password>/<id>.<ext>, built from the
        // "UnitVPrefs" preferences.
        val streamUrl = "${baseUrl}series/$user/$pass/$epId.$ext"
        return MediaItem.Builder()
            .setMediaId(epId.toString())
            .setUri(Uri.parse(streamUrl))
            .setMediaMetadata(MediaMetadata.Builder().setTitle(title).build())
            .build()
    }

    // Salva posição atual e reseta se quase no fim
    private fun saveCurrentPosition() {
        val p = player ?: return
        // The key comes from the mediaId that buildEpisodeMediaItem sets to the episode id, so it
        // matches the "ep_<id>" key read by loadResumePosition. After an automatic advance, this
        // is the id of whichever queue item is playing.
        val mediaId = p.currentMediaItem?.mediaId ?: return
        val pos = p.currentPosition
        val dur = p.duration
        // Positions past 95% of the duration are saved as 0, so a nearly finished episode reopens
        // from the start. For example, with a duration of 1,800,000 ms, any position above
        // 1,710,000 ms is stored as 0. A duration of 0 or less skips this check, and the raw
        // position is kept.
        val toSave = if (dur > 0 && pos > dur * 0.95) 0L else pos
        getSharedPreferences("series_resume", MODE_PRIVATE)
            .edit()
            .putLong("ep_${mediaId}", toSave)
            .apply()
    }

    // Carrega posição salva
    private fun loadResumePosition(epId: Int): Long {
        return getSharedPreferences("series_resume", MODE_PRIVATE)
            .getLong("ep_${epId}", 0L)
    }
}
