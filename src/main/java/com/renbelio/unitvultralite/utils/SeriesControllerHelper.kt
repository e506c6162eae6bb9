/*
 * Tints the rewind, play/pause, fast-forward and progress views of a Media3 PlayerView controller
 * according to focus, and moves focus around them in a fixed cycle. Every lookup goes through
 * findViewRecursively, which finds views by a substring of their resource entry name rather than
 * by an id constant. The calls that set listeners, change icons or move focus defer their work
 * with post. Each of those ends with updateAllControllerColors, which re-reads hasFocus on all
 * four views. The helper keeps no state of its own.
 */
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
 * All members live in the companion object, so callers use them without creating an instance.
 */
class SeriesControllerHelper {

    companion object {
        // Inicializar o controlador e configurar cores
        fun setupControllerColors(playerView: PlayerView) {
            // Usar post para garantir que o layout foi processado
            playerView.post {
                try {
                    // Configurar listeners de foco
                    setupFocusListeners(playerView)

                    // Forçar atualização inicial das cores
                    updateAllControllerColors(playerView)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        private fun setupFocusListeners(playerView: PlayerView) {
            // The same four names are repeated in updateAllControllerColors, so a control added
            // here must also be added there to get its initial tint.
            val controllerIds = listOf("exo_rew", "exo_play_pause", "exo_ffwd", "exo_progress")

            // setOnFocusChangeListener replaces any listener already on the view. Repeated setup
            // therefore does not stack listeners, but it does drop a listener set elsewhere.
            controllerIds.forEach { id ->
                findViewRecursively(playerView, id)?.setOnFocusChangeListener { view, hasFocus ->
                    updateButtonColor(view, hasFocus)
                }
            }
        }

        /**
         * Both colors are resolved from resources on every call, using the context of the view
         * being tinted.
         */
        fun updateButtonColor(view: View, hasFocus: Boolean) {
            val selectedColor = ContextCompat.getColor(view.context, R.color.vod_control_selected)
            val normalColor = ContextCompat.getColor(view.context, R.color.vod_control_normal)

            // ImageButton is a subclass of ImageView, so the first two branches behave the same,
            // and the ImageView branch also covers plain icons. Any other view, such as the
            // progress bar, has its background tinted instead, and nothing happens if it has no
            // background.
            when (view) {
                is ImageButton -> {
                    view.imageTintList = ColorStateList.valueOf(
                        if (hasFocus) selectedColor else normalColor
                    )
                }
                is ImageView -> {
                    view.imageTintList = ColorStateList.valueOf(
                        if (hasFocus) selectedColor else normalColor
                    )
                }
                else -> {
                    if (hasFocus) {
                        view.background?.setTint(selectedColor)
                    } else {
                        view.background?.setTint(normalColor)
                    }
                }
            }
        }

        fun updateAllControllerColors(playerView: PlayerView) {
            // This is posted again even when the caller is already running inside a post. The
            // recolor therefore runs one message later, after focus requests made in the earlier
            // message.
            playerView.post {
                try {
                    val controllerIds = listOf("exo_rew", "exo_play_pause", "exo_ffwd", "exo_progress")

                    // hasFocus is also true when a child of the view holds focus, so a container
                    // view is tinted as selected in that case.
                    controllerIds.forEach { id ->
                        findViewRecursively(playerView, id)?.let { view ->
                            updateButtonColor(view, view.hasFocus())
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

        fun updatePlayPauseIcon(playerView: PlayerView, isPlaying: Boolean) {
            playerView.post {
                try {
                    // Because of the safe cast, a play/pause view that is not an ImageButton gets
                    // no icon, no description and no recolor.
                    val playButton = findViewRecursively(playerView, "exo_play_pause") as? ImageButton
                    playButton?.let {
                        if (isPlaying) {
                            it.setImageResource(R.drawable.ic_pause)
                            it.contentDescription = "Pause"
                        } else {
                            it.setImageResource(R.drawable.ic_play_arrow)
                            it.contentDescription = "Play"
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
         * This is a depth-first search in child order: each child's name is tested before its
         * subtree is searched, and the first match wins. The parent passed in is never tested
         * itself. Matching uses contains, so "exo_progress" also matches a longer entry name such
         * as exo_progress_x if that view is reached first.
         */
        fun findViewRecursively(parent: View, resourceName: String): View? {
            if (parent is ViewGroup) {
                for (i in 0 until parent.childCount) {
                    val child = parent.getChildAt(i)

                    try {
                        // A child with no id, or with an id missing from these resources, makes
                        // getResourceEntryName throw. The catch skips only the name test, and the
                        // search still descends into that child.
                        val id = parent.context.resources.getResourceEntryName(child.id)
                        if (id.contains(resourceName)) {
                            return child
                        }
                    } catch (e: Exception) {
                        // Ignorar elementos sem ID válido
                    }

                    // A child that is not a ViewGroup returns null immediately, which ends that
                    // branch of the search.
                    val result = findViewRecursively(child, resourceName)
                    if (result != null) return result
                }
            }
            return null
        }

        // Função específica para foco inicial no play/pause
        fun focusFirstButton(playerView: PlayerView) {
            playerView.post {
                // Tentar encontrar e focar no play/pause
                val playPauseButton = findViewRecursively(playerView, "exo_play_pause") as? ImageButton
                // requestFocus can fail, for example on a view that is not focusable. The colors
                // are refreshed either way.
                playPauseButton?.requestFocus()

                // Forçar atualização das cores
                updateAllControllerColors(playerView)
            }
        }

        // Detectar próximo botão navegável
        fun getNextButton(playerView: PlayerView, currentButton: View?): View? {
            if (currentButton == null) return null

            // When the id has no entry name, the empty string matches none of the branches below,
            // so the result is null.
            val currentId = try {
                currentButton.context.resources.getResourceEntryName(currentButton.id)
            } catch (e: Exception) {
                ""
            }

            // The forward cycle is rew, then play/pause, then ffwd, then progress, then back to
            // rew. The progress view is returned without the ImageButton cast, so it may be any
            // View. The other stops yield null if the found view is not an ImageButton.
            return when {
                currentId.contains("exo_rew") -> {
                    // Voltar → Play/Pause
                    findViewRecursively(playerView, "exo_play_pause") as? ImageButton
                }
                currentId.contains("exo_play_pause") -> {
                    // Play/Pause → Avançar
                    findViewRecursively(playerView, "exo_ffwd") as? ImageButton
                }
                currentId.contains("exo_ffwd") -> {
                    // Avançar → ProgressBar
                    findViewRecursively(playerView, "exo_progress")
                }
                currentId.contains("exo_progress") -> {
                    // ProgressBar → Voltar (ciclo)
                    findViewRecursively(playerView, "exo_rew") as? ImageButton
                }
                else -> null
            }
        }

        // Detectar botão anterior
        fun getPreviousButton(playerView: PlayerView, currentButton: View?): View? {
            if (currentButton == null) return null

            val currentId = try {
                currentButton.context.resources.getResourceEntryName(currentButton.id)
            } catch (e: Exception) {
                ""
            }

            // This uses the same four stops as getNextButton in reverse: rew goes to progress,
            // progress to ffwd, ffwd to play/pause, and play/pause to rew.
            return when {
                currentId.contains("exo_rew") -> {
                    // Voltar ← ProgressBar (ciclo reverso)
                    findViewRecursively(playerView, "exo_progress")
                }
                currentId.contains("exo_play_pause") -> {
                    // Play/Pause ← Voltar
                    findViewRecursively(playerView, "exo_rew") as? ImageButton
                }
                currentId.contains("exo_ffwd") -> {
                    // Avançar ← Play/Pause
                    findViewRecursively(playerView, "exo_play_pause") as? ImageButton
                }
                currentId.contains("exo_progress") -> {
                    // ProgressBar ← Avançar
                    findViewRecursively(playerView, "exo_ffwd") as? ImageButton
                }
                else -> null
            }
        }

        // Verificar se ProgressBar está focado
        fun isProgressBarFocused(playerView: PlayerView): Boolean {
            val progressBar = findViewRecursively(playerView, "exo_progress")
            // This runs synchronously rather than posted, so it reflects focus at the moment of
            // the call. It returns false when no progress view is found.
            return progressBar?.hasFocus() == true
        }

        // Focar na ProgressBar
        fun focusProgressBar(playerView: PlayerView) {
            // The recolor inside updateAllControllerColors is posted once more, so it runs after
            // this focus request has been made.
            playerView.post {
                val progressBar = findViewRecursively(playerView, "exo_progress")
                progressBar?.requestFocus()
                updateAllControllerColors(playerView)
            }
        }
    }
}
