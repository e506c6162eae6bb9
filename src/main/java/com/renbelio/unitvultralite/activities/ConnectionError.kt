/*
 * Shows a fixed connection-error message on the activity, then reports failure to the callback.
 */
package com.renbelio.unitvultralite.activities

internal class ConnectionError(private val activity: ProfileActivity, private val onComplete: (Boolean) -> Unit) {
    fun run() {
        activity.showError("Erro de conexão. Verifique sua internet.")
        onComplete(false)
    }
}
