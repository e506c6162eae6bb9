/*
 * Works in order. A complete local login returns at once; otherwise the ANDROID_ID is read and the
 * panel's device_recovery answer is fetched on the IO dispatcher. A usable answer must be
 * successful and carry success true plus username, password and dns. Only then is it written into
 * the given prefs with isLoggedIn set, and dns is stored as baseUrl. Every exception is logged and
 * reported as ERROR, never thrown.
 */
package com.renbelio.unitvultralite.utils

import android.content.Context
import android.content.SharedPreferences
import android.provider.Settings
import android.util.Log
import com.renbelio.unitvultralite.network.RetrofitClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Brings back a login the panel keeps for this device (by its ANDROID_ID), so a box that lost its
 * data does not need to type it again.
 */
object DeviceDataRecovery {

    enum class RecoveryResult {
        ALREADY_LOGGED_IN,
        RECOVERED_SUCCESS,
        /** The panel has no account for this device. */
        NOT_FOUND,
        /** No device id, no answer or an unreadable one. */
        ERROR
    }

    suspend fun checkAndRecoverDeviceData(context: Context, prefs: SharedPreferences): RecoveryResult {
        // All three must hold; isLoggedIn with an empty password still goes on to recovery.
        if (prefs.getBoolean("isLoggedIn", false) &&
            !prefs.getString("username", null).isNullOrEmpty() &&
            !prefs.getString("password", null).isNullOrEmpty()
        ) {
            return RecoveryResult.ALREADY_LOGGED_IN
        }

        val deviceId = Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
        if (deviceId.isNullOrEmpty()) return RecoveryResult.ERROR

        return withContext(Dispatchers.IO) {
            try {
                val response = RetrofitClient.getApiForUrl(UrlManager.getPanelBaseUrl()).getDeviceRecovery(deviceId)
                val body = response.body()
                // A non-2xx reply or a missing body is reported as ERROR, kept apart from a
                // readable reply that has no account for this device (NOT_FOUND).
                if (!response.isSuccessful || body == null) {
                    RecoveryResult.ERROR
                } else if (body.success != true || body.username.isNullOrEmpty() ||
                    body.password.isNullOrEmpty() || body.dns.isNullOrEmpty()
                ) {
                    RecoveryResult.NOT_FOUND
                } else {
                    // apply writes to disk in the background, but the in-memory prefs already hold
                    // the new values when it returns.
                    prefs.edit()
                        .putBoolean("isLoggedIn", true)
                        .putString("username", body.username)
                        .putString("password", body.password)
                        .putString("baseUrl", body.dns)
                        .apply()
                    RecoveryResult.RECOVERED_SUCCESS
                }
            } catch (e: Exception) {
                Log.e("DeviceDataRecovery", "Erro ao recuperar dados: ${e.message}")
                RecoveryResult.ERROR
            }
        }
    }
}
