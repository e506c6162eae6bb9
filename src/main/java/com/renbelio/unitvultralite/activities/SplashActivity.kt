/*
 * Runs the startup check that decides whether the user goes to a login screen or to MainActivity.
 * onCreate starts one coroutine that first reads the login type, then loads saved credentials or
 * tries a device-data recovery, and then asks DnsChecker for a base URL before checking the user
 * with the server. The loginType field and the "UnitVPrefs" preferences are shared by these steps,
 * so the login type must be fetched before any call to navigateToLogin. Server failures fall back
 * to cached data, and every exit clears the task and finishes this activity.
 */
package com.renbelio.unitvultralite.activities

import android.content.Intent
import android.content.SharedPreferences
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowInsets
import android.view.WindowInsetsController

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope

import com.google.gson.Gson
import com.renbelio.unitvultralite.R
import com.renbelio.unitvultralite.models.LoginTypeResponse
import com.renbelio.unitvultralite.models.UserApiResponse
import com.renbelio.unitvultralite.network.RetrofitClient
import com.renbelio.unitvultralite.utils.CacheManager
import com.renbelio.unitvultralite.utils.DeviceDataRecovery
import com.renbelio.unitvultralite.utils.DnsChecker
import com.renbelio.unitvultralite.utils.UrlManager

import kotlinx.coroutines.launch

import okhttp3.ResponseBody

@Suppress("DEPRECATION")
class SplashActivity : AppCompatActivity() {

    private lateinit var sharedPreferences: SharedPreferences
    /**
     * Any value other than "login2" opens LoginActivity, so this default keeps the standard screen
     * when the login-type request fails.
     */
    private var loginType: String = "login1"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)

        sharedPreferences = getSharedPreferences("UnitVPrefs", MODE_PRIVATE)

        // lifecycleScope cancels this chain if the activity is destroyed, so no navigation happens
        // after that.
        lifecycleScope.launch {
            startOptimizedVerification()
        }
    }

    /**
     * Runs again each time focus returns, because the system can show the bars after a swipe or a
     * dialog.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            setupFullscreen()
        }
    }

    private fun setupFullscreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.insetsController?.let { controller ->
                controller.hide(WindowInsets.Type.statusBars() or WindowInsets.Type.navigationBars())
                // With this behaviour a swipe shows the bars only for a short time, and the screen
                // stays immersive.
                controller.systemBarsBehavior = WindowInsetsController.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE
            }
        } else {
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (
                    View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or
                            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or
                            View.SYSTEM_UI_FLAG_FULLSCREEN
                    )
        }
    }

    private suspend fun startOptimizedVerification() {
        // This is awaited first so that a redirect to login below already uses the server's login
        // type.
        fetchLoginType()

        val isLoggedIn = sharedPreferences.getBoolean("isLoggedIn", false)
        var username = sharedPreferences.getString("username", null)
        var password = sharedPreferences.getString("password", null)

        if (!isLoggedIn || username.isNullOrEmpty() || password.isNullOrEmpty()) {
            // Recovery is tried only when the stored flag or either credential is missing or
            // empty.
            val recoveryResult = DeviceDataRecovery.checkAndRecoverDeviceData(this, sharedPreferences)
            if (recoveryResult == DeviceDataRecovery.RecoveryResult.RECOVERED_SUCCESS ||
                recoveryResult == DeviceDataRecovery.RecoveryResult.ALREADY_LOGGED_IN) {
                // The credentials are read again because the recovery step writes into these same
                // preferences.
                username = sharedPreferences.getString("username", null)
                password = sharedPreferences.getString("password", null)
            } else {
                navigateToLogin()
                return
            }
        }

        // performUserVerification suspends, so the callback starts a new coroutine in the same
        // scope to run it.
        DnsChecker.checkAndUpdateDns(sharedPreferences) { currentBaseUrl ->
            lifecycleScope.launch {
                performUserVerification(username, password, currentBaseUrl)
            }
        }
    }

    private suspend fun performUserVerification(user: String?, pass: String?, baseUrl: String?) {
        try {
            if (user.isNullOrEmpty()) {
                navigateToLogin()
                return
            }

            if (pass.isNullOrEmpty()) {
                navigateToLogin()
                return
            }

            // A null or blank URL leaves RetrofitClient as it was. A URL that is present is also
            // saved as "baseUrl".
            if (!baseUrl.isNullOrBlank()) {
                RetrofitClient.configureRetrofit(baseUrl)
                sharedPreferences.edit().putString("baseUrl", baseUrl).apply()
            }

            val response = RetrofitClient.api.getUserInfo(user, pass)

            if (response.isSuccessful) {
                response.body()?.use { responseBody: ResponseBody ->
                    val jsonString = responseBody.string()
                    val apiResponse = Gson().fromJson(jsonString, UserApiResponse::class.java)

                    val userInfo = apiResponse.userInfo
                    // The status check ignores case, so "ACTIVE" passes too. A missing userInfo or
                    // any other status clears the saved login.
                    if (userInfo != null && "Active".equals(userInfo.status, ignoreCase = true)) {
                        CacheManager.saveUserInfo(this, userInfo)

                        val cachedStreams = CacheManager.loadStreams(this)
                        // The error dialog is shown when fewer than five streams are cached. For
                        // example, 3 cached streams lead to navigateToMainWithError, and 5 lead to
                        // a plain navigateToMain.
                        if (cachedStreams.isNullOrEmpty() || cachedStreams.size < 5) {
                            navigateToMainWithError()
                        } else {
                            navigateToMain()
                        }
                    } else {
                        clearAndNavigateToLogin()
                    }
                }
            } else {
                // An HTTP error does not clear the credentials. Only a non-active reply from the
                // server does.
                handleCacheFallback()
            }
        } catch (e: Exception) {
            // Network failures and JSON parse errors both end here, so an offline start still
            // reaches MainActivity.
            handleCacheFallback()
        }
    }

    private suspend fun fetchLoginType() {
        try {
            val baseUrl = UrlManager.getPanelBaseUrl()
            val api = RetrofitClient.getApiForUrl(baseUrl)

            val response = api.getLoginType()
            if (response.isSuccessful) {
                response.body()?.use { responseBody ->
                    val jsonString = responseBody.string()
                    val loginTypeResponse = Gson().fromJson(jsonString, LoginTypeResponse::class.java)
                    // A later successful reply replaces the default. If any step throws, the
                    // default stays.
                    loginType = loginTypeResponse.type
                }
            }
        } catch (e: Exception) {
            // On failure the default login type is kept
        }
    }

    private fun handleCacheFallback() {
        // MainActivity opens without the error flag only when both a valid user cache and at least
        // one cached stream exist.
        if (CacheManager.hasValidUserCache(this)) {
            val cachedStreams = CacheManager.loadStreams(this)
            if (!cachedStreams.isNullOrEmpty()) {
                navigateToMain()
                return
            }
        }
        navigateToMainWithError()
    }

    private fun navigateToLogin() {
        val loginClass = if (loginType == "login2") {
            LoginActivityUs::class.java
        } else {
            LoginActivity::class.java
        }

        val intent = Intent(this, loginClass)
        // Clearing the task removes this splash screen from the back stack, so pressing back
        // cannot return to it.
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    private fun navigateToMain() {
        val intent = Intent(this, MainActivity::class.java)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    private fun navigateToMainWithError() {
        val intent = Intent(this, MainActivity::class.java)
        // MainActivity reads this extra to decide whether to show its error dialog.
        intent.putExtra("SHOW_ERROR_DIALOG", true)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    @Suppress("UNUSED")
    private fun navigateToMainWithExpired() {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("SHOW_EXPIRED_DIALOG", true)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(intent)
        finish()
    }

    private fun clearAndNavigateToLogin() {
        // Only the login keys are removed. The saved "baseUrl" stays, so the next start still has
        // the last server address.
        sharedPreferences.edit()
            .remove("isLoggedIn")
            .remove("username")
            .remove("password")
            .apply()
        navigateToLogin()
    }
}
