/*
 * Plays live channels in one ExoPlayer, built on the first playChannel and attached to the given
 * PlayerView; later calls only swap the media item. The callbacks are read when a player event
 * fires, so they can be set before or after playback starts. After release, the next playChannel
 * builds a new player.
 */
package com.renbelio.unitvultralite.activities

import android.content.Context
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import com.renbelio.unitvultralite.models.LiveStream

/**
 * Toca canais ao vivo na PlayerView dada, em {baseUrl}live/usuario/senha/{id}.ts.
 * O player é criado na primeira reprodução; depois de release, a próxima cria outro.
 */
class PlayerManager(private val context: Context, private val playerView: PlayerView) {

    private var player: ExoPlayer? = null
    private var onReady: (() -> Unit)? = null
    private var onError: ((String) -> Unit)? = null

    /**
     * False when no player exists.
     */
    val isPlaying: Boolean get() = player?.isPlaying == true

    fun setOnPlaybackReady(callback: () -> Unit) { onReady = callback }

    fun setOnPlaybackError(callback: (String) -> Unit) { onError = callback }

    fun playChannel(canal: LiveStream, username: String, password: String, baseUrl: String) {
        val url = "${baseUrl.trimEnd('/')}/live/$username/$password/${canal.streamId}.ts"
        val exo = player ?: ExoPlayer.Builder(context).build().also {
            it.addListener(object : Player.Listener {
                override fun onPlaybackStateChanged(state: Int) {
                    // Fires on every change to READY, for example again after buffering, not only
                    // on the first start.
                    if (state == Player.STATE_READY) onReady?.invoke()
                }

                override fun onPlayerError(error: PlaybackException) {
                    onError?.invoke("Não foi possível reproduzir o canal (${error.errorCodeName})")
                }
            })
            playerView.player = it
            player = it
        }
        exo.setMediaItem(MediaItem.fromUri(url))
        exo.prepare()
        exo.play()
    }

    fun play() { player?.play() }

    fun pause() { player?.pause() }

    fun release() {
        // Detaches the view before releasing, so the view is not left holding the released player.
        playerView.player = null
        player?.release()
        player = null
    }
}
