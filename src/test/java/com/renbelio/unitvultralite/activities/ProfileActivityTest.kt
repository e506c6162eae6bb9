/*
 * Exercises the profile screen against FakeServers through a dispatcher that first asks falha for
 * a reply and otherwise lets the fake answer. This lets each case fail only the requests it picks.
 * abrir builds a fresh activity. atualizar presses refresh and waits for the expected toast.
 * ultimoDialogo runs the main looper before reading the newest dialog, and confirmar presses its
 * positive button. The tests cover the cached account display, the refresh paths and their error
 * messages, clearing the cache, the adult and DNS/VPN options, the about and switch-account
 * actions, exit cleanup and how showError rewrites server text.
 */
package com.renbelio.unitvultralite.activities

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.renbelio.unitvultralite.FakeServers
import com.renbelio.unitvultralite.R
import com.renbelio.unitvultralite.texto
import com.renbelio.unitvultralite.dns.LocalVpnService
import com.renbelio.unitvultralite.models.UserInfo
import com.renbelio.unitvultralite.utils.AppStorage
import com.renbelio.unitvultralite.utils.CacheManager
import com.renbelio.unitvultralite.waitUntil
import java.io.File
import java.time.Duration
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowVpnService

@RunWith(RobolectricTestRunner::class)
class ProfileActivityTest {

    private val app = RuntimeEnvironment.getApplication()
    private val prefs = app.getSharedPreferences("UnitVPrefs", Context.MODE_PRIVATE)
    private val fake = FakeServers()
    /** A reply for the request instead of FakeServers' one, or null. */
    private var falha: (RecordedRequest) -> MockResponse? = { null }
    /**
     * 90 days ahead in epoch seconds, so the cached account counts as active.
     */
    private val futuro = System.currentTimeMillis() / 1000 + 90 * 86400

    @Before
    fun setUp() {
        // falha returns null by default, so unless a test sets it every request is answered by
        // FakeServers.
        fake.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = falha(request) ?: fake.dispatch(request)
        }
        // No isLoggedIn flag is set; the profile only reads the credentials and baseUrl. userInfo
        // is nulled so the screen has to look at the cache or the server.
        prefs.edit().putString("username", "demo").putString("password", "demo123")
            .putString("baseUrl", fake.baseUrl).commit()
        AppStorage.userInfo = null
    }

    /**
     * Shuts the server down directly, so a test whose server is already down would still reach
     * this call.
     */
    @After
    fun tearDown() = fake.server.shutdown()

    private fun abrir(): ProfileActivity = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()

    private fun Activity.texto(id: Int) = findViewById<TextView>(id).text.toString()

    /** Refreshes and waits for the message; the success one shows only when there was no error. */
    private fun atualizar(activity: Activity, aviso: String = "Lista atualizada com sucesso!") {
        // Clears earlier toasts, so a message from a previous refresh cannot satisfy the wait.
        ShadowToast.reset()
        activity.findViewById<TextView>(R.id.btnAtualizarApp).performClick()
        waitUntil { ShadowToast.showedToast(aviso) }
        assertEquals(aviso == "Lista atualizada com sucesso!", ShadowToast.showedToast("Lista atualizada com sucesso!"))
    }

    private fun ultimoDialogo(): Dialog {
        // Dialogs are shown through posted work; running the looper makes sure the newest one
        // exists before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        return ShadowDialog.getLatestDialog()
    }

    private fun confirmar() {
        (ultimoDialogo() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun showsAccountFromTheCacheWhenStorageIsEmpty() {
        // AppStorage holds no user, so the fields below can only come from this cached entry.
        CacheManager.saveUserInfo(app, UserInfo("demo", "demo123", "Active", futuro, 1, "1", "0"))
        val activity = abrir()
        assertEquals("demo", activity.texto(R.id.txtUsuario))
        assertEquals("Conta Ativa", activity.texto(R.id.txtStatusConta))
        // 10 characters is the length of a dd/MM/yyyy date.
        assertEquals(10, activity.texto(R.id.txtVencimento).length)
        // "Definida" reflects the password saved in preferences by setUp.
        assertEquals("Definida", activity.texto(R.id.txtSenhaStatus))
    }

    @Test
    fun atualizarReloadsAllListsIntoStorageAndCache() {
        // With no injected failures, one refresh fills AppStorage and every cached list from the
        // fake.
        atualizar(abrir())
        assertEquals(6, AppStorage.canais.size)
        assertEquals("demo", CacheManager.loadUserInfo(app)!!.username)
        assertEquals(1, CacheManager.loadCategories(app)!!.size)
        assertEquals(6, CacheManager.loadStreams(app)!!.size)
        assertEquals("Filme", CacheManager.loadVodStreams(app)!![0].name)
        assertEquals(1, CacheManager.loadSeriesCategories(app)!!.size)
        assertEquals("Série", CacheManager.loadSeries(app)!![0].name)
    }

    @Test
    fun eachFailingBranchShowsItsMessageAndNotTheSuccessOne() {
        // Replaces only requests that have no action query parameter; the content-list requests
        // all carry one and still reach the fake.
        val userInfo = { r: RecordedRequest, resp: MockResponse ->
            if (r.requestUrl!!.queryParameter("action") == null) resp else null
        }
        // Each case pairs a responder with the toast it must cause. A 401 shows its body as the
        // message. Setting fake.auth to 0 on a request gives the invalid-data message. A padded,
        // quoted body is shown trimmed and without quotes. A 500 on the series list, or a dropped
        // connection on the VOD list, gives the list failure or connection error.
        val casos = listOf<Pair<(RecordedRequest) -> MockResponse?, String>>(
            { r: RecordedRequest -> userInfo(r, MockResponse().setResponseCode(401).setBody("Usuário bloqueado")) } to "Usuário bloqueado",
            { r: RecordedRequest -> fake.auth = 0; null } to "Dados de usuário inválidos na resposta.",
            { r: RecordedRequest -> userInfo(r, MockResponse().setBody("  \"Conta expirada\"\n")) } to "Conta expirada",
            { r: RecordedRequest -> if (r.path!!.contains("get_series&")) MockResponse().setResponseCode(500) else null } to
                "Falha ao carregar listas de conteúdo.",
            { r: RecordedRequest -> if (r.path!!.contains("get_vod_streams")) MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AT_START) else null } to
                "Erro de conexão. Verifique sua internet.",
        )
        for ((resposta, mensagem) in casos) {
            // Restores auth before each case, because the second case leaves it at 0.
            fake.auth = 1
            falha = resposta
            atualizar(abrir(), mensagem)
        }
        // In the last two cases the account request succeeded, yet nothing was cached. This shows
        // that user info is only saved when every list loaded.
        assertNull(CacheManager.loadUserInfo(app))

        // Without a baseUrl the refresh stops before any request and reports the missing login
        // data.
        prefs.edit().remove("baseUrl").commit()
        atualizar(abrir(), "Dados de login não encontrados.")
    }

    @Test
    fun limparCacheAfterConfirmingDeletesTheFilesAndEmptiesStorage() {
        val activity = abrir()
        atualizar(activity)
        // Clearing asks for confirmation first; confirmar presses the positive button and runs the
        // looper.
        activity.findViewById<TextView>(R.id.btnLimparCache).performClick()
        confirmar()
        assertFalse(File(app.filesDir, "user_info.json").exists())
        assertFalse(File(app.filesDir, "series.json").exists())
        assertTrue(AppStorage.canais.isEmpty() && AppStorage.userInfo == null)
        // The user name still shows after clearing, because it comes from preferences, which are
        // kept.
        assertEquals("demo", activity.texto(R.id.txtUsuario))
    }

    @Test
    fun adultToggleAndDnsChoiceStartAndStopTheVpn() {
        val activity = abrir()
        activity.findViewById<TextView>(R.id.btnConteudoAdulto).performClick()
        assertTrue(prefs.getBoolean("adult_content_enabled", false))

        // First choice: the system asks for VPN consent, then the chosen DNS starts.
        activity.findViewById<TextView>(R.id.btnConfigurarDNS).performClick()
        val lista = (ultimoDialogo() as AlertDialog).listView
        // Picks the third entry of the DNS list, which the assertions below tie to 1.1.1.1.
        lista.performItemClick(lista.adapter.getView(2, null, lista), 2, 2)
        // VpnService preparation returned a consent intent here. Feeding back RESULT_OK is what
        // makes the activity start LocalVpnService with the chosen DNS.
        val consentimento = shadowOf(activity).nextStartedActivityForResult
        shadowOf(activity).receiveResult(consentimento.intent, Activity.RESULT_OK, null)
        val iniciado = shadowOf(app).nextStartedService
        assertEquals(LocalVpnService::class.java.name, iniciado.component!!.className)
        assertEquals("1.1.1.1", iniciado.getStringExtra("DNS"))
        assertEquals("1.1.1.1", prefs.getString("selected_dns", null))

        // The service brings the interface up as far as the host allows, and stops.
        Robolectric.buildService(LocalVpnService::class.java, iniciado).create().startCommand(0, 1).destroy()

        // A null prepare result means consent is already granted, so no consent activity is
        // involved this time.
        ShadowVpnService.setPrepareResult(null)
        activity.findViewById<TextView>(R.id.btnConfigurarDNS).performClick()
        val lista2 = (ultimoDialogo() as AlertDialog).listView
        // The first entry turns DNS off: the service is stopped and "none" is stored.
        lista2.performItemClick(lista2.adapter.getView(0, null, lista2), 0, 0)
        assertEquals(LocalVpnService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        assertEquals("none", prefs.getString("selected_dns", null))
    }

    @Test
    fun sobreShowsTheVersionAndTrocarContaOpensLogin() {
        val activity = abrir()
        activity.findViewById<TextView>(R.id.btnSobre).performClick()
        val sobre = ultimoDialogo().findViewById<TextView>(android.R.id.message).text.toString()
        // The full message is the assertion text, so a failure shows what the dialog actually
        // said.
        assertTrue(sobre, sobre.startsWith("Versão: 1.0"))

        activity.findViewById<TextView>(R.id.btnTrocarConta).performClick()
        confirmar()
        // After confirming, the app opens LoginActivityUs and finishes the profile.
        assertEquals(LoginActivityUs::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun sairAsksThenCleansUpAndFinishes() {
        val activity = abrir()
        atualizar(activity)
        activity.findViewById<TextView>(R.id.btnSair).performClick()
        // This dialog is the framework AlertDialog, not the AppCompat one, so confirmar() and its
        // cast cannot be used here.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog)
            .getButton(android.app.AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(File(app.filesDir, "streams.json").exists())
        assertTrue(AppStorage.canais.isEmpty())
        // Exit deletes the cache files, empties AppStorage and stops the VPN service before
        // anything finishes.
        assertEquals(LocalVpnService::class.java.name, shadowOf(app).nextStoppedService.component!!.className)
        // 100 ms later the activities finish; the process kill comes 150 ms after that.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun mainActivityUserAreaOpensTheProfile() {
        // No login is saved here, and the user area still opens ProfileActivity.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<android.view.View>(R.id.inUsuario).performClick()
        assertEquals(ProfileActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
    }

    @Test
    fun showErrorShortensOrReplacesServerText() {
        val activity = abrir()
        // Input mapped to the toast it should produce. HTML becomes a service-unavailable message.
        // "timeout" matches in any case, and unreachable-network text gets its own message. Text
        // over 100 characters is cut, so 150 x become 100 x plus "..." (103 characters). Short
        // plain text passes through unchanged.
        val casos = mapOf(
            "<html><body>502</body></html>" to "Serviço temporariamente indisponível",
            "Read TIMEOUT" to "Tempo de conexão esgotado",
            "Network is unreachable" to "Problema de conexão com a internet",
            "x".repeat(150) to "x".repeat(100) + "...",
            "Conta expirada" to "Conta expirada",
        )
        for ((entrada, saida) in casos) {
            activity.showError(entrada)
            assertEquals(saida, ShadowToast.getTextOfLatestToast())
        }
    }
}
