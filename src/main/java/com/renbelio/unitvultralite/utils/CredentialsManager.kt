/*
 * Read-only view over the UnitVPrefs preferences; areCredentialsAvailable is true only when all
 * three values are present and non-empty, so an empty password counts as missing.
 */
package com.renbelio.unitvultralite.utils

import android.content.Context

/**
 * Reads the saved login ("UnitVPrefs": username, password, baseUrl).
 */
class CredentialsManager(context: Context) {
    private val prefs = context.getSharedPreferences("UnitVPrefs", Context.MODE_PRIVATE)

    fun getBaseUrl(): String? = prefs.getString("baseUrl", null)
    fun getUsername(): String? = prefs.getString("username", null)
    fun getPassword(): String? = prefs.getString("password", null)

    fun areCredentialsAvailable(): Boolean =
        !getBaseUrl().isNullOrEmpty() && !getUsername().isNullOrEmpty() && !getPassword().isNullOrEmpty()
}
