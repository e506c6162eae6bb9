package com.renbelio.unitvultralite.activities

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.Settings
import com.renbelio.unitvultralite.FakeServers
import com.renbelio.unitvultralite.models.LiveStream
import com.renbelio.unitvultralite.utils.CacheManager
import com.renbelio.unitvultralite.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashActivityTest {

    private val fake = FakeServers()
    private val context = RuntimeEnvironment.getApplication()
    private val prefs = context.getSharedPreferences("UnitVPrefs", Context.MODE_PRIVATE)

    @After
    fun tearDown() = fake.server.shutdown()

    private fun start(): Intent {
        val splash: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitUntil { shadowOf(splash).peekNextStartedActivity() != null }
        return shadowOf(splash).nextStartedActivity
    }

    private fun saveLogin(cachedChannels: Int) {
        prefs.edit().putBoolean("isLoggedIn", true).putString("username", "demo")
            .putString("password", "demo123").putString("baseUrl", fake.baseUrl).commit()
        CacheManager.saveStreams(context, (1..cachedChannels).map { LiveStream(it, "C$it", null, "1", null) })
    }

    @Test
    fun firstStartOpensTheLoginThePanelNames() {
        fake.loginType = "login2"
        assertEquals(LoginActivityUs::class.java.name, start().component!!.className)

        fake.server.shutdown()
        assertEquals(LoginActivity::class.java.name, start().component!!.className)
    }

    @Test
    fun savedActiveLoginOpensMainWithTheErrorDialogOnlyWhenFewChannelsAreCached() {
        saveLogin(5)
        val main = start()
        assertEquals(MainActivity::class.java.name, main.component!!.className)
        assertFalse(main.hasExtra("SHOW_ERROR_DIALOG"))

        saveLogin(4)
        assertEquals(true, start().getBooleanExtra("SHOW_ERROR_DIALOG", false))
    }

    @Test
    fun inactiveAccountClearsTheLogin() {
        saveLogin(5)
        fake.status = "Expired"
        assertEquals(LoginActivity::class.java.name, start().component!!.className)
        assertNull(prefs.getString("username", null))
    }

    @Test
    fun loginRecoveredForThisDeviceIsUsed() {
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "demo-device-01")
        fake.recovery = """{"success":true,"username":"demo","password":"demo123","dns":"${fake.baseUrl}"}"""
        saveLogin(5)
        prefs.edit().clear().commit()

        assertEquals(MainActivity::class.java.name, start().component!!.className)
    }
}
