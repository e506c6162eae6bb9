/*
 * Points NativeSportsFragment at a MockWebServer through two system properties. The dispatcher
 * answers the sports API path with brapi and every other path with old, and both start as 500
 * errors. Tests change those replies and then open a fresh fragment. A fragment counts as settled
 * when the adapter has events or the empty/error text is visible. The tests cover how games become
 * events, the details dialog, the fallback from the sports API to the old API, error text with
 * tap-to-retry, and the menu buttons that swap fragments.
 */
package com.renbelio.unitvultralite.fragments

import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.renbelio.unitvultralite.R
import com.renbelio.unitvultralite.activities.MainActivity
import com.renbelio.unitvultralite.adapters.SportEventsAdapter
import com.renbelio.unitvultralite.waitUntil
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class NativeSportsFragmentTest {

    private val server = MockWebServer()
    /**
     * These are vars read at dispatch time, so a change applies to the next request, including a
     * retry from an already open fragment.
     */
    private var brapi = MockResponse().setResponseCode(500)
    private var old = MockResponse().setResponseCode(500)

    /**
     * Builds one game in the sports API format. The id is put into the team and league names so
     * each converted event can be recognised.
     */
    private fun game(id: Int, status: String, start: String) = """{"id":$id,"jogoExtId":1,"timeA":"Casa $id",
        "timeB":"Fora $id","golsA":0,"golsB":0,"logoA_url":null,"logoB_url":null,"description":"","status":"$status",
        "start":"$start","tempo_atual":null,"idCamp":1,"campeonato":{"id":1,"campName":"Copa $id","externalId":1,
        "logoCamp_url":"estadio.png"},"canais":[{"chid":1,"big":null,"init":"Canal"}]}"""

    /**
     * One event in the old API format, used whenever the fallback should succeed.
     */
    private val oldEvents = """{"success":true,"events":[{"id":"9","eventName":"Velho A vs Velho B","homeTeam":"Velho A",
        "awayTeam":"Velho B","date":"2026-05-01","time":"20:00","adjustedTime":"17:00","league":"Liga","channels":"",
        "status":"Agendado"}]}"""

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.path!!.startsWith("/api/sport.php")) brapi else old
        }
        server.start()
        // The panel URL has no trailing slash and the sports URL keeps it. The paths asserted
        // later start with "/" for both.
        System.setProperty("unitv.panel.url", server.url("/").toString().trimEnd('/'))
        System.setProperty("unitv.sports.url", server.url("/").toString())
    }

    @After
    fun tearDown() {
        // Clearing the properties keeps later tests from reaching a server that is already shut
        // down.
        server.shutdown()
        System.clearProperty("unitv.panel.url")
        System.clearProperty("unitv.sports.url")
    }

    private fun json(body: String) = MockResponse().setBody(body)

    private class Screen(val root: View) {
        val list: RecyclerView = root.findViewById(R.id.rvSportsEvents)
        val empty: TextView = root.findViewById(R.id.tvEmptyState)
        // Reads the adapter's current list on every access, so it reflects data submitted after
        // opening.
        val events get() = (list.adapter as SportEventsAdapter).currentList
    }

    private fun open(): Screen {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = NativeSportsFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return Screen(fragment.requireView())
    }

    private fun openUntilSettled() = open().also { s -> waitUntil { s.events.isNotEmpty() || s.empty.visibility == View.VISIBLE } }

    @Test
    fun menuOpensSportsAndKids() {
        // The menu buttons replace the fragment in fragment_container; running the looper applies
        // the transaction before the check.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.btnJogos).performClick()
        shadowOf(getMainLooper()).idle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.fragment_container) is NativeSportsFragment)
        main.findViewById<View>(R.id.btnKids).performClick()
        shadowOf(getMainLooper()).idle()
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.fragment_container) is KidsFragment)
    }

    @Test
    fun listsSportsApiEventsConverted() {
        // The four games cover the status and start formats. The three known statuses are
        // translated and an unknown one passes through unchanged. A start with a date but no time
        // gives "Hora inválida", a bare year makes both date and time invalid, and a time without
        // seconds still parses.
        brapi = json("[${game(1, "inProgress", "2026-03-04T18:30:00")},${game(2, "NotStarted", "2026-03-05")}," +
                "${game(3, "Finished", "2026")},${game(4, "adiado", "2026-03-06T10:00")}]")
        val s = openUntilSettled()

        val e = s.events
        assertEquals(listOf("Em andamento", "Não iniciado", "Finalizado", "adiado"), e.map { it.status })
        assertEquals(listOf("2026-03-04", "2026-03-05", "Data inválida", "2026-03-06"), e.map { it.date })
        assertEquals(listOf("18:30", "Hora inválida", "Hora inválida", "10:00"), e.map { it.time })
        with(e[0]) {
            assertEquals("1" to "Casa 1 vs Fora 1", id to eventName)
            // League comes from the championship name; venue stays null because the game has none.
            assertEquals(listOf("Casa 1", "Fora 1", "Copa 1", null), listOf(homeTeam, awayTeam, league, venue))
        }
        s.list.measure(0, 0); s.list.layout(0, 0, 1000, 2000)
        val row = s.list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("2026-03-04 • 18:30", row.findViewById<TextView>(R.id.txtDateTime).text.toString())
        // Only one request was made: a non-empty sports reply means the old API is never queried.
        assertEquals(1, server.requestCount)
    }

    @Test
    fun eventOpensItsDetailsDialog() {
        brapi = json("[${game(1, "inProgress", "2026-03-04T18:30:00")}]")
        val s = openUntilSettled()
        s.list.measure(0, 0); s.list.layout(0, 0, 1000, 2000)
        s.list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals("Casa 1 vs Fora 1", dialog.title)
        // The dialog title is the event name; its message carries league, date and time joined by
        // "•", and the status.
        assertTrue(dialog.message.contains("Copa 1") && dialog.message.contains("2026-03-04 • 18:30") &&
                dialog.message.contains("Status: Em andamento"))
    }

    @Test
    fun emptySportsApiFallsBackToOldApi() {
        brapi = json("[]")
        old = json(oldEvents)
        val s = openUntilSettled()

        assertEquals(listOf("Velho A vs Velho B"), s.events.map { it.eventName })
        // Requests are recorded in order: the sports API first, then the old API's esportes action
        // after the empty reply.
        assertEquals("/api/sport.php", server.takeRequest().path)
        assertEquals("/api.php?action=get_esportes", server.takeRequest().path)
    }

    @Test
    fun bothFailingShowsErrorAndTapRetries() {
        // brapi keeps its default 500 and the old API returns 503, so both fail. The error text
        // reports the old API's code.
        old = MockResponse().setResponseCode(503)
        val s = openUntilSettled()
        assertEquals("Erro: Erro na API: 503\nToque para tentar novamente.", s.empty.text.toString())

        // The retry asks the sports API again, which now has a game. The list replaces the error
        // text.
        brapi = json("[${game(1, "finished", "2026-03-04T18:30")}]")
        s.empty.performClick()
        waitUntil { s.events.isNotEmpty() }
        assertEquals(View.GONE, s.empty.visibility)
        assertEquals(View.VISIBLE, s.list.visibility)
    }

    @Test
    fun fallbackBranches() {
        // sports API reply -> old API reply -> text shown
        val cases = listOf(
            Triple(json("{not json"), json(oldEvents), null),
            Triple(MockResponse().setResponseCode(404), json("""{"success":false,"events":[]}"""),
                "Nenhum evento esportivo encontrado"),
            Triple(json("[]"), json("""{"success":true,"events":[]}"""), "Nenhum evento esportivo encontrado"),
            Triple(json("[]"), json("garbage"), "Erro: Falha na conexão\nToque para tentar novamente.")
        )
        // Each case opens a new fragment against the same server, with the replies set for that
        // case only.
        for ((b, o, text) in cases) {
            brapi = b; old = o
            val s = openUntilSettled()
            // A null expected text means the old API's single event must be listed.
            if (text == null) assertEquals("Velho A", s.events.single().homeTeam)
            else assertEquals(text, s.empty.text.toString())
        }
    }
}
