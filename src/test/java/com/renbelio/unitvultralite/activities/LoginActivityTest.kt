package com.renbelio.unitvultralite.activities

import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.renbelio.unitvultralite.FakeServers
import com.renbelio.unitvultralite.R
import com.renbelio.unitvultralite.utils.AppStorage
import com.renbelio.unitvultralite.utils.CacheManager
import com.renbelio.unitvultralite.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginActivityTest {

    private val fake = FakeServers()
    private val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("UnitVPrefs", Context.MODE_PRIVATE)

    @After
    fun tearDown() = fake.server.shutdown()

    private fun login(activity: LoginActivity, user: String, pass: String, server: String? = null): Intent? {
        server?.let { activity.findViewById<EditText>(R.id.etServidor).setText(it) }
        activity.findViewById<EditText>(R.id.etUsuario).setText(user)
        activity.findViewById<EditText>(R.id.etSenha).setText(pass)
        activity.findViewById<View>(R.id.btnEntrar).performClick()
        waitUntil { shadowOf(activity).peekNextStartedActivity() != null ||
                activity.findViewById<View>(R.id.txtErroLogin).visibility == View.VISIBLE }
        return shadowOf(activity).nextStartedActivity
    }

    private fun erro(activity: LoginActivity) = activity.findViewById<TextView>(R.id.txtErroLogin).text.toString()

    @Test
    fun goodLoginWithTheServerFromTheDnsListSavesEverythingAndOpensMain() {
        AppStorage.canais = emptyList()
        val activity = Robolectric.buildActivity(LoginActivityUs::class.java).setup().get()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.etServidor).visibility)

        val next = login(activity, "demo", "demo123")

        assertEquals(MainActivity::class.java.name, next!!.component!!.className)
        assertTrue(prefs.getBoolean("isLoggedIn", false))
        assertEquals("demo", prefs.getString("username", null))
        assertEquals("demo123", prefs.getString("password", null))
        assertEquals(fake.baseUrl, prefs.getString("baseUrl", null))
        assertEquals(6, AppStorage.canais.size)
        assertEquals(6, CacheManager.loadStreams(activity)!!.size)
        assertEquals(1, CacheManager.loadSeries(activity)!!.size)
    }

    @Test
    fun errorsStayOnTheLoginScreen() {
        val activity = Robolectric.buildActivity(LoginActivity::class.java).setup().get()
        val server = fake.baseUrl.removePrefix("http://").trimEnd('/')

        login(activity, "demo", "", server)
        assertEquals("Preencha todos os campos", erro(activity))
        assertEquals(0, fake.iptvRequests)

        fake.auth = 0
        assertNull(login(activity, "demo", "errada", server))
        assertEquals("Usuário ou senha inválidos", erro(activity))

        fake.auth = 1
        fake.status = "Expired"
        assertNull(login(activity, "demo", "demo123", server))
        assertEquals("Conta inativa ou vencida", erro(activity))

        fake.server.shutdown()
        assertNull(login(activity, "demo", "demo123", server))
        assertEquals("Não foi possível conectar ao servidor", erro(activity))
        assertTrue(!prefs.getBoolean("isLoggedIn", false))
    }
}
