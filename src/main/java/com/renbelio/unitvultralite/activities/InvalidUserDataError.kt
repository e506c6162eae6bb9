/*
 * Shows a fixed message about invalid user data in the response, then reports failure.
 */
package com.renbelio.unitvultralite.activities

internal class InvalidUserDataError(private val activity: ProfileActivity, private val onComplete: (Boolean) -> Unit) {
    fun run() {
        activity.showError("Dados de usuário inválidos na resposta.")
        onComplete(false)
    }
}
