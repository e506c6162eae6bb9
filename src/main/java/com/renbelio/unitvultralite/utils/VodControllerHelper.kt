package com.renbelio.unitvultralite.utils

import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.ImageView

import androidx.core.content.ContextCompat
import androidx.media3.ui.PlayerView

import com.renbelio.unitvultralite.R

/**
 * Helper para as cores e o foco dos controles do Media3
 */
class VodControllerHelper {
companion object {

    /**
     * Configura os listeners de foco e as cores dos controles
     */
    fun setupControllerColors(playerView: PlayerView) {
        // Queued on the view's handler so the lookups run on the UI thread after the current pass.
        // Any exception is printed instead of being thrown to the caller.
        playerView.post {
            try {
                // Configurar os listeners de foco
                setupFocusListeners(playerView)

                // Atualizar cores iniciais
                updateAllControllerColors(playerView)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Configura listeners de foco para os botões principais
     */
    private fun setupFocusListeners(playerView: PlayerView) {
        val buttons = listOf(
            "exo_rew",
            "exo_play_pause",
            "exo_ffwd",
            "exo_progress"
        )

        // setOnFocusChangeListener keeps a single listener, so any focus listener already set on
        // these views is replaced.
        buttons.forEach { buttonId ->
            findViewRecursively(playerView, buttonId)?.let { button ->
                button.setOnFocusChangeListener { view, hasFocus ->
                    updateButtonColor(view, hasFocus)
                }
            }
        }
    }

    /**
     * Atualiza a cor de um botão específico
     */
    fun updateButtonColor(view: View, hasFocus: Boolean) {
        val selectedColor = ContextCompat.getColor(view.context, R.color.vod_control_selected)
        val normalColor = ContextCompat.getColor(view.context, R.color.vod_control_normal)
        val colorToApply = if (hasFocus) selectedColor else normalColor

        // ImageViews, ImageButton included, get an icon tint. Any other view, such as the progress
        // bar, gets its background tinted, and it is left unchanged when it has no background.
        when (view) {
            is ImageButton -> {
                view.imageTintList = ColorStateList.valueOf(colorToApply)
            }
            is ImageView -> {
                view.imageTintList = ColorStateList.valueOf(colorToApply)
            }
            else -> {
                view.background?.setTint(colorToApply)
            }
        }
    }

    /**
     * Atualiza todas as cores dos controles baseado no estado de foco
     */
    fun updateAllControllerColors(playerView: PlayerView) {
        // This posts again even when called from inside a post, so the colors are applied one
        // queue turn after the caller's own work.
        playerView.post {
            try {
                val controlIds = listOf(
                    "exo_rew",
                    "exo_play_pause",
                    "exo_ffwd",
                    "exo_progress"
                )

                controlIds.forEach { controlId ->
                    findViewRecursively(playerView, controlId)?.let { view ->
                        val hasFocus = view.hasFocus()
                        // hasFocus() is also true when a descendant holds focus, so a container
                        // whose child is focused counts as focused.
                        updateButtonColor(view, hasFocus)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Atualiza o ícone play/pause baseado no estado de reprodução
     */
    fun updatePlayPauseIcon(playerView: PlayerView, isPlaying: Boolean) {
        // Only an ImageButton match is updated. Any other match, or no match, skips both the icon
        // change and the color refresh.
        playerView.post {
            try {
                (findViewRecursively(playerView, "exo_play_pause") as? ImageButton)?.let { button ->
                    if (isPlaying) {
                        button.setImageResource(R.drawable.ic_pause)
                        button.contentDescription = "Pause"
                    } else {
                        button.setImageResource(R.drawable.ic_play_arrow)
                        button.contentDescription = "Play"
                    }

                    // Atualizar cores após mudar o ícone
                    updateAllControllerColors(playerView)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Encontra um view pelo resource ID nome de forma recursiva
     */
    fun findViewRecursively(parent: View, resourceName: String): View? {
        // Verificar se é um ViewGroup para poder iterar sobre os filhos
        if (parent is ViewGroup) {
            // The search is pre-order depth-first: each child is tested, then its whole subtree,
            // before the next sibling. The parent passed in is never tested itself.
            for (i in 0 until parent.childCount) {
                val child = parent.getChildAt(i)

                // Verificar se o ID do filho corresponde ao resourceName
                try {
                    // A view without an id throws here. That child is skipped as a match, but its
                    // children are still searched.
                    val childResId = parent.context.resources.getResourceEntryName(child.id)
                    // This is a substring match, so the first entry name containing resourceName
                    // wins. "exo_progress" also matches any longer name that includes it.
                    if (childResId.contains(resourceName)) {
                        return child
                    }
                } catch (e: Exception) {
                    // Ignorar erros de resolução de ID
                }

                // Recursivamente procurar nos filhos
                val result = findViewRecursively(child, resourceName)
                if (result != null) {
                    return result
                }
            }
        }
        return null
    }

    /**
     * Força foco no botão play/pause
     */
    fun focusFirstButton(playerView: PlayerView) {
        playerView.post {
            // Focus is requested only for an ImageButton, but the colors are refreshed either way.
            findViewRecursively(playerView, "exo_play_pause")?.let { playButton ->
                if (playButton is ImageButton) {
                    playButton.requestFocus()
                }
            }
            updateAllControllerColors(playerView)
        }
    }

    /**
     * Obtém o próximo botão na sequência
     */
    fun getNextButton(playerView: PlayerView, currentButton: View?): View? {
        if (currentButton == null) return null

        val currentId = try {
            currentButton.context.resources.getResourceEntryName(currentButton.id)
        } catch (e: Exception) {
            ""
        }

        // The cycle is rew → play_pause → ffwd → progress → rew. An id that cannot be resolved
        // becomes "" and yields null. A target that is not an ImageButton also yields null, except
        // the progress view, which is returned as any View.
        return when {
            currentId.contains("exo_rew") -> findViewRecursively(playerView, "exo_play_pause") as? ImageButton
            currentId.contains("exo_play_pause") -> findViewRecursively(playerView, "exo_ffwd") as? ImageButton
            currentId.contains("exo_ffwd") -> findViewRecursively(playerView, "exo_progress") // Barra de progresso
            currentId.contains("exo_progress") -> findViewRecursively(playerView, "exo_rew") as? ImageButton
            else -> null
        }
    }

    /**
     * Obtém o botão anterior na sequência
     */
    fun getPreviousButton(playerView: PlayerView, currentButton: View?): View? {
        if (currentButton == null) return null

        val currentId = try {
            currentButton.context.resources.getResourceEntryName(currentButton.id)
        } catch (e: Exception) {
            ""
        }

        // This is the reverse of getNextButton's cycle, with the same null cases.
        return when {
            currentId.contains("exo_rew") -> findViewRecursively(playerView, "exo_progress") // Barra de progresso
            currentId.contains("exo_play_pause") -> findViewRecursively(playerView, "exo_rew") as? ImageButton
            currentId.contains("exo_ffwd") -> findViewRecursively(playerView, "exo_play_pause") as? ImageButton
            currentId.contains("exo_progress") -> findViewRecursively(playerView, "exo_ffwd") as? ImageButton
            else -> null
        }
    }

    /**
     * Verifica se a barra de progresso está focada
     */
    fun isProgressBarFocused(playerView: PlayerView): Boolean {
        // This runs synchronously on the caller's thread, unlike the posted helpers, so it reports
        // focus at the moment of the call.
        val progressView = findViewRecursively(playerView, "exo_progress")
        return progressView?.hasFocus() == true
    }

    /**
     * Força foco na barra de progresso
     */
    fun focusProgressBar(playerView: PlayerView) {
        playerView.post {
            findViewRecursively(playerView, "exo_progress")?.requestFocus()
            updateAllControllerColors(playerView)
        }
    }
}
}
