/*
 * Shows a fixed message that login data was not found, then reports failure to the callback.
 */
package com.renbelio.unitvultralite.activities

internal class LoadUserDataLoginMissing(private val activity: ProfileActivity, private val onComplete: (Boolean) -> Unit) {
    fun run() {
        activity.showError("Dados de login não encontrados.")
        onComplete(false)
    }
}
