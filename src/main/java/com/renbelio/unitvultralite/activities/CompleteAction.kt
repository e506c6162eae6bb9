package com.renbelio.unitvultralite.activities

/**
 * Only runs the callback. No message is shown on this path.
 */
internal class CompleteAction(private val onComplete: () -> Unit) {
    fun run() {
        onComplete()
    }
}
