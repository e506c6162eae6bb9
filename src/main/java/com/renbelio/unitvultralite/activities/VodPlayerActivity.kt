/*
 * Plays one VOD title full screen in a media3 ExoPlayer, building its stream URL from the server
 * address and login stored in "UnitVPrefs" plus the id and extension passed in the launching
 * Intent. onCreate reads those extras, closes the screen when the id is not positive, and wires
 * the favorite toggle. onStart, and onResume when no player exists, build a fresh player that
 * seeks to the stored resume point. Position is written to the "vod_resume" preferences and to the
 * recent list on pause, stop, destroy and player release, and every 5 seconds by a coroutine loop;
 * dispatchKeyEvent routes D-pad and media keys through VodControllerHelper before default
 * handling.
 */
package com.renbelio.unitvultralite.activities

import android.content.Context
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageButton
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.MediaMetadata
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.renbelio.unitvultralite.R
import com.renbelio.unitvultralite.utils.FavoritesManager
import com.renbelio.unitvultralite.utils.RecentManager
import com.renbelio.unitvultralite.utils.VodControllerHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class VodPlayerActivity : AppCompatActivity() {

    private lateinit var playerView: PlayerView
    private lateinit var btnFavVod: ImageButton
    private var player: ExoPlayer? = null

    /**
     * -1 means no id was passed; onCreate finishes the activity for any id <= 0, so the favorite
     * and player code only runs with a positive id.
     */
    private var currentVodId: Int = -1
    private var currentVodName: String = "Filme"
    private var currentVodExt: String = "mp4"
    private var currentVodIcon: String? = null
    private var isFavoriteMovie = false

    /**
     * A standalone Job rather than lifecycleScope, so the monitoring loops end only when onDestroy
     * cancels it; each initializePlayer call launches one more loop in this scope.
     */
    private val progressUpdateJob = Job()
    private val progressUpdateScope = CoroutineScope(Dispatchers.Main + progressUpdateJob)


    /**
     * Keys for the launching Intent; the id is read with getIntExtra, so callers must store it as
     * an Int.
     */
    companion object {
        const val EXTRA_VOD_ID = "extra_vod_id"
        const val EXTRA_VOD_NAME = "extra_vod_name"
        const val EXTRA_VOD_EXT = "extra_vod_ext"
        const val EXTRA_VOD_ICON = "extra_vod_icon"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Sticky immersive mode hides both status and navigation bars; onResume applies the same
        // flag set again.
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                )
        supportActionBar?.hide()
        // Lets playback show over the lock screen, wake the display and keep it on.
        window.addFlags(
            android.view.WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                    android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                    android.view.WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
        )
        // Sensor landscape allows either landscape direction but never portrait.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE

        setContentView(R.layout.activity_vod_player)
        playerView = findViewById(R.id.playerView)
        playerView.keepScreenOn = true
        btnFavVod = findViewById<ImageButton>(R.id.btnFavVod)
        
        // Pega DADOS da Intent
        currentVodName = intent.getStringExtra(EXTRA_VOD_NAME) ?: "Filme"
        currentVodId = intent.getIntExtra(EXTRA_VOD_ID, -1)
        // The extension is kept without a leading dot, e.g. ".mkv" becomes "mkv", because the URL
        // template adds its own dot; a missing extra falls back to "mp4".
        currentVodExt = intent.getStringExtra(EXTRA_VOD_EXT)?.removePrefix(".") ?: "mp4" 
        currentVodIcon = intent.getStringExtra(EXTRA_VOD_ICON)
        
        if (currentVodId <= 0) {
            finish()
            return
        }
        
        // Favorites are keyed by the id as text, e.g. 123 becomes "123".
        val favId = currentVodId.toString()
        isFavoriteMovie = FavoritesManager.isFavoriteMovie(this, favId)
        updateFavIcon(isFavoriteMovie)

        // The click flips the cached isFavoriteMovie flag instead of re-reading FavoritesManager,
        // so flag, stored state and icon stay in step only through this button.
        btnFavVod.setOnClickListener {
            if (isFavoriteMovie) {
                FavoritesManager.removeFavoriteMovie(this, favId)
                isFavoriteMovie = false
                Toast.makeText(this, "Removido dos Favoritos", Toast.LENGTH_SHORT).show()
            } else {
                FavoritesManager.addFavoriteMovie(this, favId)
                isFavoriteMovie = true
                Toast.makeText(this, "Adicionado aos Favoritos", Toast.LENGTH_SHORT).show()
            }
            updateFavIcon(isFavoriteMovie)
        }
    }
    
    /**
     * The content description names what the next click will do, not the current state.
     */
    private fun updateFavIcon(fav: Boolean) {
         btnFavVod.setImageResource(
           if (fav) android.R.drawable.btn_star_big_on else android.R.drawable.btn_star_big_off
        )
        btnFavVod.contentDescription = if (fav) "Remover dos Favoritos" else "Adicionar aos Favoritos"
    }

    override fun onStart() {
        super.onStart()
        initializePlayer()
    }

    /**
     * Any existing player is torn down first, so repeated onStart and onResume calls leave only
     * one player attached to playerView.
     */
    private fun initializePlayer() {
        releasePlayer()
        
        player = ExoPlayer.Builder(this)
            .setSeekForwardIncrementMs(10000)
            .setSeekBackIncrementMs(10000)
            .build()
            
        playerView.player = player

        // 1. Pegar as credenciais do SharedPreferences
        val prefs = getSharedPreferences("UnitVPrefs", Context.MODE_PRIVATE)
        // The trailing slash is trimmed so the template below yields
        // "<base>/movie/<user>/<pass>/42.mkv" for id 42 and extension "mkv", without a double
        // slash.
        val baseUrl = (prefs.getString("baseUrl", "") ?: "").trimEnd('/')
        val username = prefs.getString("username", "") ?: ""
        val password = prefs.getString("password", "") ?: ""

        // 2. Construir a URL REAL do arquivo VOD
        val vodStreamUrl = "$baseUrl/movie/$username/$password/$currentVodId.$currentVodExt"
        
        // 3. Preparar o MediaItem
        val mediaItem = MediaItem.Builder()
            .setUri(Uri.parse(vodStreamUrl))
            .setMediaId(currentVodId.toString())
            .setMediaMetadata(
                MediaMetadata.Builder()
                    .setTitle(currentVodName)
                    .build()
            )
            .build()

        // The listener is added before prepare so it sees the first STATE_READY; a stored position
        // of 0, meaning finished or never watched, starts from the beginning.
        player?.apply {
            setMediaItem(mediaItem)
            addListener(playerListener)
            prepare()
            val savedPosition = loadResumePosition(currentVodId)
            if (savedPosition > 0) {
                seekTo(savedPosition)
            }
            playWhenReady = true
        }
        playerView.keepScreenOn = true
        startProgressMonitoring()
    }

    /**
     * Position and recent progress are saved while the old player still exists, since both read
     * from it; once player is null those calls do nothing.
     */
    private fun releasePlayer() {
        player?.let {
            saveCurrentPosition()
            updateRecentProgress()
            it.removeListener(playerListener)
            it.stop()
            it.release()
        }
        player = null
        playerView.player = null
    }

    /**
     * Checks run in priority order: progress bar focus, then visible controller, then general
     * keys. Only ACTION_DOWN is handled here; key-up events and unconsumed keys go to the default
     * dispatch.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // PRIORIDADE MÁXIMA: Ajuste de tempo com progress bar focada
        if (VodControllerHelper.isProgressBarFocused(playerView) && event.action == KeyEvent.ACTION_DOWN) {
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
        
        // Navegação quando controles estão visíveis
        if (playerView.isControllerFullyVisible && event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    handleLeftNavigation()
                    return true
                }
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    handleRightNavigation()
                    return true
                }
                KeyEvent.KEYCODE_DPAD_CENTER -> {
                    executeFocusedControlAction()
                    return true
                }
                KeyEvent.KEYCODE_DPAD_UP -> {
                    // Ir para progress bar
                    if (!VodControllerHelper.isProgressBarFocused(playerView)) {
                        VodControllerHelper.focusProgressBar(playerView)
                        return true
                    }
                }
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    // Voltar para botões
                    if (VodControllerHelper.isProgressBarFocused(playerView)) {
                        VodControllerHelper.focusFirstButton(playerView)
                        return true
                    }
                }
            }
        }
        
        // Demais teclas
        if (event.action == KeyEvent.ACTION_DOWN) {
            when (event.keyCode) {
                KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE -> {
                    togglePlayPause()
                    return true
                }
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    if (playerView.isControllerFullyVisible) {
                        playerView.hideController()
                        return true
                    }
                }
                // With the controller hidden, right opens it and focuses its first button, so the
                // next D-pad keys go to the controller block above.
                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (!playerView.isControllerFullyVisible) {
                        playerView.showController()
                        VodControllerHelper.focusFirstButton(playerView)
                        return true
                    }
                }
                // Back closes the player; onPause, onStop and onDestroy then save the position.
                KeyEvent.KEYCODE_BACK -> {
                    finish()
                    return true
                }
            }
        }
        
        return super.dispatchKeyEvent(event)
    }

    /**
     * Colors are refreshed after every move, even when no next button exists and focus stays put.
     */
    private fun handleRightNavigation() {
        val currentFocus = currentFocus
        val nextButton = VodControllerHelper.getNextButton(playerView, currentFocus)
        
        nextButton?.requestFocus()
        VodControllerHelper.updateAllControllerColors(playerView)
    }

    private fun handleLeftNavigation() {
        val currentFocus = currentFocus
        val previousButton = VodControllerHelper.getPreviousButton(playerView, currentFocus)
        
        previousButton?.requestFocus()
        VodControllerHelper.updateAllControllerColors(playerView)
    }

    /**
     * The action is picked by substring match on the focused view's resource entry name; a view
     * without a resource id makes the lookup throw, which yields "" and matches no branch.
     */
    private fun executeFocusedControlAction() {
        val focusedView = currentFocus
        val resourceName = if (focusedView != null) {
            try {
                resources.getResourceEntryName(focusedView.id)
            } catch (e: Exception) { "" }
        } else ""

        when {
            resourceName.contains("exo_play_pause") -> {
                togglePlayPause()
            }
            resourceName.contains("exo_ffwd") -> {
                // This is the player's own seekForward, using the 10 s increment set in the
                // builder; rewind below also steps 10 s.
                player?.seekForward()
            }
            resourceName.contains("exo_rew") -> {
                player?.let { seekBackward(it) }
            }
            resourceName.contains("exo_progress") -> {
                // Confirmação da progress bar
                togglePlayPause()
            }
        }
    }

    private fun togglePlayPause() {
        player?.let { p ->
            if (p.isPlaying) {
                p.pause()
            } else {
                p.play()
            }
        }
    }

    private fun seekForward(player: ExoPlayer) {
        val newPosition = (player.currentPosition + 10000).coerceAtMost(player.duration)
        player.seekTo(newPosition)
    }

    /**
     * Clamped at 0, e.g. at 4000 ms a step back lands on 0 rather than -6000.
     */
    private fun seekBackward(player: ExoPlayer) {
        val newPosition = (player.currentPosition - 10000).coerceAtLeast(0)
        player.seekTo(newPosition)
    }

    private fun seekForward30(player: ExoPlayer) {
        // An unknown duration (C.TIME_UNSET, negative) sets no upper bound.
        val newPosition = (player.currentPosition + 30000).let { if (player.duration > 0) it.coerceAtMost(player.duration) else it }
        player.seekTo(newPosition)
    }

    private fun seekBackward30(player: ExoPlayer) {
        // Used only while the progress bar is focused; e.g. 20000 ms becomes 0.
        val newPosition = (player.currentPosition - 30000).coerceAtLeast(0)
        player.seekTo(newPosition)
    }

    /**
     * Created once with the activity, so the same instance that initializePlayer adds is the one
     * releasePlayer removes.
     */
    private val playerListener = object : Player.Listener {
        override fun onPlaybackStateChanged(playbackState: Int) {
            when (playbackState) {
                Player.STATE_READY -> {
                    // Runs on every transition to READY, including after buffering, so colors and
                    // icon are reapplied each time.
                    VodControllerHelper.setupControllerColors(playerView)
                    VodControllerHelper.updatePlayPauseIcon(playerView, player?.isPlaying == true)
                }
                Player.STATE_ENDED -> {
                    // A finished title stores 0, so the next open starts over.
                    saveResumePosition(currentVodId, 0)
                }
            }
        }

        override fun onIsPlayingChanged(isPlaying: Boolean) {
            VodControllerHelper.updatePlayPauseIcon(playerView, isPlaying)
        }

        override fun onPlayerError(error: PlaybackException) {
            // Any message containing "memory" matches, which already covers "OutOfMemory". The
            // retry rebuilds the player after 1 s; releasePlayer saves the current position first,
            // so initializePlayer resumes from it.
            if (error.message?.contains("OutOfMemory", ignoreCase = true) == true || 
                error.message?.contains("memory", ignoreCase = true) == true) {
                Toast.makeText(this@VodPlayerActivity, "Erro de memória, tentando novamente...", Toast.LENGTH_SHORT).show()
                // Tied to the activity, so a retry still pending at onDestroy never runs.
                lifecycleScope.launch {
                    kotlinx.coroutines.delay(1000)
                    releasePlayer()
                    initializePlayer()
                }
            } else {
                Toast.makeText(this@VodPlayerActivity, "Erro ao reproduzir: ${error.message}", Toast.LENGTH_SHORT).show()
            }
        }
    }


    /**
     * Runs on the main dispatcher; the first update happens at once, then every 5 s until the Job
     * is cancelled.
     */
    private fun startProgressMonitoring() {
        progressUpdateScope.launch {
            while (isActive) {
                updateRecentProgress()
                delay(5000)
            }
        }
    }

    /**
     * Nothing is written while the duration is unknown (negative) or zero. Progress is an integer
     * percent and 95 or more counts as 100: 5700000 of 6000000 ms gives 95, stored as 100; 5600000
     * gives 93.
     */
    private fun updateRecentProgress() {
        player?.let {
            val position = it.currentPosition
            val duration = it.duration
            
            if (duration > 0) {
                val progress = (position.toFloat() / duration.toFloat() * 100).toInt()
                val finalProgress = if (progress >= 95) 100 else progress
                
                val recentMovie = RecentManager.RecentMovie(
                    currentVodId,
                    currentVodName,
                    currentVodIcon,
                    currentVodExt,
                    null,
                    progress = finalProgress,
                    duration = duration,
                    lastPosition = position
                )
                
                RecentManager.addRecentMovie(this, recentMovie)
            }
        }
    }


    override fun onResume() {
        super.onResume()
        window.decorView.systemUiVisibility = (
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                        or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                        or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                        or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_FULLSCREEN
                        or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                )
        // onStart already builds a player, so this runs only when none exists at resume time.
        if (player == null) {
            initializePlayer()
        }
    }

    override fun onPause() {
        super.onPause()
        // Saving before pausing in both onPause and onStop keeps the latest point if the process
        // is killed afterwards.
        saveCurrentPosition()
        updateRecentProgress()
        player?.pause()
    }

    override fun onStop() {
        super.onStop()
        saveCurrentPosition()
        updateRecentProgress()
        player?.pause()
        // initializePlayer turns keepScreenOn back on at the next start.
        playerView.keepScreenOn = false
    }

    override fun onDestroy() {
        // The progress loops stop before the final save and release.
        progressUpdateJob.cancel()
        saveCurrentPosition()
        updateRecentProgress()
        releasePlayer()
        super.onDestroy()
    }

    /**
     * The id comes from the current media item, so nothing is saved when there is no player or
     * item. Past 95% stores 0: with duration 6000000 and position 5800000, 5800000 > 5700000, so 0
     * is saved.
     */
    private fun saveCurrentPosition() {
        val vodId = player?.currentMediaItem?.mediaId?.toIntOrNull()
        if (vodId != null) {
            val position = player?.currentPosition ?: 0L
            val duration = player?.duration ?: 0L
            val finalPosition = if (duration > 0 && position > duration * 0.95) 0L else position
            saveResumePosition(vodId, finalPosition)
        }
    }

    /**
     * Keys look like "vod_42"; apply writes in the background without blocking the caller.
     */
    private fun saveResumePosition(vodId: Int, position: Long) {
        val prefs = getSharedPreferences("vod_resume", Context.MODE_PRIVATE)
        prefs.edit().putLong("vod_$vodId", position).apply()
    }

    /**
     * A missing key returns 0, which initializePlayer treats as starting from the beginning.
     */
    private fun loadResumePosition(vodId: Int): Long {
        val prefs = getSharedPreferences("vod_resume", Context.MODE_PRIVATE)
        return prefs.getLong("vod_$vodId", 0)
    }
}
