package com.renbelio.unitvultralite.activities

/**
 * Only runs the callback. No message is shown on this path.
 */
private class CompleteAction(private val onComplete: () -> Unit) {
    fun run() {
        onComplete()
    }
}
