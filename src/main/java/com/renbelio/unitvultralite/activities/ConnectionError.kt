package com.renbelio.unitvultralite.activities

internal class ConnectionError(private val activity: ProfileActivity, private val onComplete: () -> Unit) {
    fun run() {
        // Calls onComplete after the message so the flow always ends.
        activity.showError("Erro de conexão. Verifique sua internet.")
        onComplete()
    }
}
