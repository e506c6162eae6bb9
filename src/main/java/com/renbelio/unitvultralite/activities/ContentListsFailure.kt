/*
 * Shows a fixed message that the content lists failed to load, then reports failure.
 */
package com.renbelio.unitvultralite.activities

internal class ContentListsFailure(private val activity: ProfileActivity, private val onComplete: (Boolean) -> Unit) {
    fun run() {
        activity.showError("Falha ao carregar listas de conteúdo.")
        onComplete(false)
    }
}
