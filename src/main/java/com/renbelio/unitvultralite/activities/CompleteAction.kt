package com.renbelio.unitvultralite.activities

/**
 * Only runs the callback, telling it the lists were refreshed. No message is shown on this path.
 */
internal class CompleteAction(private val onComplete: (Boolean) -> Unit) {
    fun run() {
        onComplete(true)
    }
}
