/*
 * Asks the panel's app config for its dns_list on an IO coroutine and hands the chosen base URL
 * back on the main thread; prefs are only read here, never written.
 */
package com.renbelio.unitvultralite.utils

import android.content.SharedPreferences
import android.util.Log
import com.renbelio.unitvultralite.network.RetrofitClient
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Makes sure the saved server (baseUrl) is still one the panel lists in dns_list.
 */
object DnsChecker {

    /**
     * Calls back on the main thread with the URL to use: the saved one when the panel still lists
     * it, has no list, or cannot be asked; otherwise the first one listed. Saving it is the
     * caller's part.
     */
    fun checkAndUpdateDns(prefs: SharedPreferences, callback: (String?) -> Unit) {
        val savedBaseUrl = prefs.getString("baseUrl", null)
        CoroutineScope(Dispatchers.IO).launch {
            val urlToUse = try {
                val response = RetrofitClient.getApiForUrl(UrlManager.getPanelBaseUrl()).getAppConfig()
                val dnsList = response.body()?.dnsList
                // Example: saved A with the list [B, A] keeps A, and with [B] switches to B. The
                // match is exact string equality, so A without its trailing slash counts as a
                // different server.
                if (!response.isSuccessful || dnsList.isNullOrEmpty() || (savedBaseUrl != null && savedBaseUrl in dnsList)) {
                    // May be null when nothing was saved and the panel gives no usable list.
                    savedBaseUrl
                } else {
                    dnsList.first()
                }
            } catch (e: Exception) {
                Log.e("DnsChecker", "Erro ao consultar DNS: ${e.message}")
                savedBaseUrl
            }
            withContext(Dispatchers.Main) { callback(urlToUse) }
        }
    }
}
