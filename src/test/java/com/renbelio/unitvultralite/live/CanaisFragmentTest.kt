/*
 * Robolectric tests drive the Canais live TV section from start to finish against LiveTestServer.
 * They open the section, click through the single RecyclerView that shows categories and then
 * channels, and check the preview, the EPG labels, favourites, the adult PIN dialog and where
 * focus ends up. Each test first calls start(), which resets preferences and caches and seeds the
 * channel lists. Lists and network replies arrive asynchronously, so the tests poll with waitUntil
 * rather than asserting at once. The top-level helpers nomes, clicar and acharEditText find and
 * press rows by their visible text, and PlayerActivityTest uses them too.
 */
package com.renbelio.unitvultralite.live

import android.content.DialogInterface
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.renbelio.unitvultralite.R
import com.renbelio.unitvultralite.activities.ProfileActivity
import com.renbelio.unitvultralite.fragments.FilmesFragment
import com.renbelio.unitvultralite.texto
import com.renbelio.unitvultralite.abrirSecao
import com.renbelio.unitvultralite.waitUntil
import com.renbelio.unitvultralite.utils.FavoritesManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CanaisFragmentTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own MockWebServer and an
     * empty list of recorded paths.
     */
    private val srv = LiveTestServer()

    /**
     * This runs after every test, failing ones included, so the mock server's port and threads are
     * released.
     */
    @After
    fun stop() = srv.server.shutdown()

    @Test
    fun categoriesChannelsPreviewEpgAndFavourites() {
        srv.start()
        val root = abrirCanais()
        val lista = root.findViewById<RecyclerView>(R.id.recycler_canais)
        // Adult content is off by default: the Adultos category and adult-named channels are not listed.
        waitUntil("categories") { nomes(lista) == listOf("Favoritos", "Abertos", "Esportes") }
        // Clicking a category fills the same RecyclerView with that category's channels. Canal XXX
        // Noite is seeded in Abertos, but its adult name keeps it out of this list.
        clicar(lista, "Abertos")
        waitUntil("channels") { nomes(lista) == listOf("Canal Aberto 1", "Canal Aberto 2") }

        clicar(lista, "Canal Aberto 1")
        // This is checked before the looper runs, so the overlay has to be shown synchronously by
        // the click itself.
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.loading_overlay).visibility)
        // The preview URL is /live/<username>/<password>/<stream id>.ts, built from the
        // credentials that LiveTestServer stores; 101 is Canal Aberto 1.
        waitUntil("live URL") { "/live/demo/demo123/101.ts" in srv.livePaths() }
        // The server sends the title as Base64 of text with HTML tags. endsWith shows it was
        // decoded and stripped, and it allows a label prefix before the title.
        waitUntil("EPG") { texto(root, R.id.txtEpgAgora).endsWith("Jornal da Manhã") }
        assertTrue(texto(root, R.id.txtEpgProximo).endsWith("Novela"))
        // The placeholder can't be decoded: the error callback ends the loading state with its message.
        waitUntil("playback error") { ShadowToast.getTextOfLatestToast()?.startsWith("Não foi possível reproduzir") == true }
        assertEquals(View.GONE, root.findViewById<View>(R.id.loading_overlay).visibility)

        // The favourite is stored under the playing channel's stream id, as a string.
        root.findViewById<View>(R.id.btn_favorite).performClick()
        assertTrue(FavoritesManager.isFavoriteLive(srv.ctx, "101"))
        // Pressing the first row of recycler_categorias brings the category list back into lista,
        // and that list begins with Favoritos.
        root.findViewById<RecyclerView>(R.id.recycler_categorias).getChildAt(0).performClick()
        waitUntil("picker") { nomes(lista).firstOrNull() == "Favoritos" }
        clicar(lista, "Favoritos")
        waitUntil("favourites") { nomes(lista) == listOf("Canal Aberto 1") }
        // Removing the favourite while Favoritos is open drops the row at once, so the list
        // becomes empty.
        root.findViewById<View>(R.id.btn_favorite).performClick()
        waitUntil("favourite removed") { nomes(lista).isEmpty() }
        assertFalse(FavoritesManager.isFavoriteLive(srv.ctx, "101"))
    }

    @Test
    fun adultChannelsAreListedOnceEnabledInTheProfileButAskForThePin() {
        srv.start()
        val main = abrirSecao(R.id.btnCanais)
        // Idling for one second lets the delayed work posted by opening Canais run before the
        // profile screen is built.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // Switched on in Perfil while the main screen stays open: the next opening of Canais lists them.
        Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
            .findViewById<View>(R.id.btnConteudoAdulto).performClick()
        // Leaving for Filmes and coming back builds Canais again, and the new instance reads the
        // adult setting afresh.
        main.findViewById<View>(R.id.btnFilmes).performClick()
        main.findViewById<View>(R.id.btnCanais).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // rootView is the whole window, so views outside the fragment, such as txtNomeCanal, can
        // be found from it.
        val root = main.findViewById<View>(R.id.recycler_canais).rootView
        val lista = root.findViewById<RecyclerView>(R.id.recycler_canais)
        waitUntil("categories") { nomes(lista) == listOf("Favoritos", "Abertos", "Esportes", "Adultos") }
        clicar(lista, "Abertos")
        waitUntil("channels") { "Canal XXX Noite" in nomes(lista) }

        // An adult-named channel does not play straight away; it opens an AlertDialog that asks
        // for a PIN.
        clicar(lista, "Canal XXX Noite")
        digitarPin("1234")
        assertEquals("PIN incorreto. Acesso negado.", ShadowToast.getTextOfLatestToast())
        // After a rejected PIN nothing starts, so the channel name label stays empty.
        assertEquals("", texto(root, R.id.txtNomeCanal))
        clicar(lista, "Canal XXX Noite")
        digitarPin("0000")
        waitUntil("live URL") { "/live/demo/demo123/103.ts" in srv.livePaths() }
        // distinct() leaves only 103, so the rejected attempt requested no stream and no other
        // channel was previewed.
        assertEquals(listOf("/live/demo/demo123/103.ts"), srv.livePaths().distinct())
    }

    private fun abrirCanais(): View = abrirSecao(R.id.btnCanais).findViewById<View>(R.id.recycler_canais).rootView

    /**
     * The PIN goes into the first EditText found in the newest dialog, and the positive button is
     * pressed. The main looper is then idled so the resulting toast or playback has already
     * happened when the caller asserts.
     */
    private fun digitarPin(pin: String) {
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        acharEditText(dialog.window!!.decorView)!!.setText(pin)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun controlsHidingLeavesFocusOnTheChannelItWentBackTo() {
        srv.start()
        val root = abrirCanais()
        val lista = root.findViewById<RecyclerView>(R.id.recycler_canais)
        waitUntil("categories") { "Abertos" in nomes(lista) }
        clicar(lista, "Abertos")
        waitUntil("channels") { nomes(lista) == listOf("Canal Aberto 1", "Canal Aberto 2") }
        clicar(lista, "Canal Aberto 1")
        waitUntil("EPG") { texto(root, R.id.txtEpgAgora).endsWith("Jornal da Manhã") }
        // The controls are shown from their toggle (focus moves to volume), then LEFT goes back to the channel.
        root.findViewById<View>(R.id.btn_toggle_controls).apply { requestFocus(); performClick() }
        val volume = root.findViewById<View>(R.id.btn_volume)
        // isLaidOut is also required, so the key below is sent only after the controls have been
        // laid out.
        waitUntil("volume focused") { volume.isFocused && volume.isLaidOut }
        // The key is dispatched through the root view, the same way a remote's D-pad would reach
        // the focused view.
        root.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_LEFT))
        waitUntil("channel focused") { lista.getChildAt(0).isFocused }
        // The controls hide themselves after 5 s; focus is no longer theirs to move.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(6))
        assertEquals(View.GONE, root.findViewById<View>(R.id.control_buttons).visibility)
        // When the controls hide themselves, focus stays on the channel row it was moved back to.
        assertTrue(lista.getChildAt(0).isFocused)
    }

    @Test
    fun leavingCanaisAtOnceOpensTheNextSection() {
        srv.start()
        val main = abrirSecao(R.id.btnCanais)
        // Opening Canais posts delayed focus calls; they run after its view is gone.
        main.findViewById<View>(R.id.btnFilmes).performClick()
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
        // The container holds FilmesFragment after the delayed posts have run, so they did not
        // undo the switch.
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.fragment_container) is FilmesFragment)
    }
}

/**
 * Searches depth-first: the view itself if it is an EditText, otherwise the first match among its
 * children in order, or null when no EditText exists.
 */
fun acharEditText(v: View): EditText? =
    v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { acharEditText(g.getChildAt(it)) } }

/**
 * Only rows that are currently attached are read; childCount is not the adapter's item count. A
 * row is either a TextView itself or holds txt_nome_canal.
 */
fun nomes(rv: RecyclerView): List<String> = (0 until rv.childCount).map { i ->
    val item = rv.getChildAt(i)
    ((item as? TextView) ?: item.findViewById(R.id.txt_nome_canal)).text.toString()
}

/**
 * Presses the first attached row whose text equals nome exactly; first throws
 * NoSuchElementException when no row matches.
 */
fun clicar(rv: RecyclerView, nome: String) = (0 until rv.childCount).map { rv.getChildAt(it) }
    .first { ((it as? TextView) ?: it.findViewById(R.id.txt_nome_canal)).text == nome }.performClick()


