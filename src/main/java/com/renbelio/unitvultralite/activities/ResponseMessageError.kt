/*
 * Shows a server response text as the error message, then reports failure to the callback.
 */
package com.renbelio.unitvultralite.activities

internal class ResponseMessageError(private val responseString: String, private val activity: ProfileActivity, private val onComplete: (Boolean) -> Unit) {
    fun run() {
        // Whitespace is trimmed first, so a body of "Invalid" plus a newline shows Invalid; a
        // quote at only one end is kept.
        activity.showError(responseString.trim().removeSurrounding("\""))
        onComplete(false)
    }
}
