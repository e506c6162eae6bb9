/*
 * Shows the error body of a failed user-info response, or a fixed message when there is none, then
 * reports failure to the callback.
 */
package com.renbelio.unitvultralite.activities

import okhttp3.ResponseBody
import retrofit2.Response

internal class AuthErrorReply(private val userInfoResponse: Response<ResponseBody>, private val activity: ProfileActivity, private val onComplete: (Boolean) -> Unit) {
    fun run() {
        activity.showError(userInfoResponse.errorBody()?.string() ?: "Falha na autenticação.")
        onComplete(false)
    }
}
