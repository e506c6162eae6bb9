/*
 * The tests cover PlayerActivity, the fullscreen player. They check how it is launched from
 * Canais, its channel list overlay, EPG banner, D-pad channel and category switching, and the
 * result it sends back to Canais. PlayerActivity is built by Robolectric from the intent Canais
 * recorded, or from a hand-made intent with seeded AppStorage. Because server requests race the
 * switches, tocando reads the media item handed to the player instead of the request log.
 */
package com.renbelio.unitvultralite.live

import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import androidx.media3.ui.PlayerView
import androidx.recyclerview.widget.RecyclerView
import com.renbelio.unitvultralite.R
import com.renbelio.unitvultralite.texto
import com.renbelio.unitvultralite.abrirSecao
import com.renbelio.unitvultralite.waitUntil
import com.renbelio.unitvultralite.activities.PlayerActivity
import com.renbelio.unitvultralite.models.LiveCategory
import com.renbelio.unitvultralite.models.LiveStream
import com.renbelio.unitvultralite.utils.AppStorage
import com.renbelio.unitvultralite.utils.FavoritesManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PlayerActivityTest {
    private val srv = LiveTestServer()

    @After
    fun stop() = srv.server.shutdown()

    @Test
    fun fullscreenPlaysFromItsListSwitchesChannelAndHandsItBackToCanais() {
        srv.start()
        val main = abrirSecao(R.id.btnCanais)
        val root = main.findViewById<View>(R.id.recycler_canais).rootView
        val lista = root.findViewById<RecyclerView>(R.id.recycler_canais)
        waitUntil("categories") { "Abertos" in nomes(lista) }
        clicar(lista, "Abertos")
        waitUntil("channels") { "Canal Aberto 1" in nomes(lista) }
        clicar(lista, "Canal Aberto 1")
        root.findViewById<View>(R.id.btn_fullscreen).performClick()
        // Robolectric records the start instead of launching it; the intent carries the id of the
        // channel that was previewing.
        val pedido = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(PlayerActivity::class.java.name, pedido.component!!.className)
        assertEquals(101, pedido.getIntExtra("EXTRA_STREAM_ID", -1))

        // The recorded intent builds the player, just as the system would have launched it.
        val player = Robolectric.buildActivity(PlayerActivity::class.java, pedido).setup().get()
        val tela = player.window.decorView
        val overlay = player.findViewById<View>(R.id.channel_list_overlay)
        val categorias = player.findViewById<RecyclerView>(R.id.recycler_categorias_player)
        val canais = player.findViewById<RecyclerView>(R.id.recycler_canais_player)
        // The overlay opens by itself, so the test waits for it before reading the category rows.
        waitUntil("channel list") { overlay.visibility == View.VISIBLE && "Abertos" in nomes(categorias) }
        assertEquals("Favoritos", nomes(categorias).first())
        clicar(categorias, "Abertos")
        waitUntil("channels") { "Canal Aberto 2" in nomes(canais) }
        clicar(canais, "Canal Aberto 2")
        // Choosing a channel closes the overlay and shows the progress bar until playback fails.
        assertEquals(View.GONE, overlay.visibility)
        assertEquals(View.VISIBLE, player.findViewById<View>(R.id.progress_bar).visibility)
        waitUntil("live URL") { "/live/demo/demo123/102.ts" in srv.livePaths() }
        waitUntil("EPG banner") { texto(tela, R.id.txt_epg_now).endsWith("Jornal da Manhã") }
        // 20 min comes from the EPG stop_timestamp, which is now + 1200 s.
        assertEquals("Termina em: 20 min", texto(tela, R.id.txt_time_remaining))
        assertTrue(texto(tela, R.id.txt_epg_next).endsWith("Novela"))
        // INFO shows the EPG overlay.
        tecla(player, KeyEvent.KEYCODE_INFO)
        assertEquals(View.VISIBLE, player.findViewById<View>(R.id.epg_overlay).visibility)
        waitUntil("playback error") { ShadowToast.getTextOfLatestToast()?.startsWith("Erro: Não foi possível") == true }
        assertEquals(View.GONE, player.findViewById<View>(R.id.progress_bar).visibility)

        // RIGHT moves to the next channel in the whole list, so after Canal Aberto 2 it crosses
        // into Esportes and plays 201.
        tecla(player, KeyEvent.KEYCODE_DPAD_RIGHT)
        assertEquals("/live/demo/demo123/201.ts", tocando(player, R.id.player_view))
        // BACK finishes the player with RESULT_OK and a result intent naming the channel that was
        // playing last.
        tecla(player, KeyEvent.KEYCODE_BACK)
        val volta = shadowOf(player)
        assertEquals(Activity.RESULT_OK, volta.resultCode)
        // Robolectric does not deliver activity results, so the result is handed back to the main
        // activity by hand.
        shadowOf(main).receiveResult(pedido, Activity.RESULT_OK, volta.resultIntent)
        // Canais resumes its preview on the channel played last in fullscreen, not on the one it
        // sent.
        waitUntil("preview again") { tocando(main, R.id.exoPlayerView) == "/live/demo/demo123/201.ts" }
        assertEquals("Esporte Total", texto(root, R.id.txtNomeCanal))
    }

    @Test
    fun channelAndCategorySwitchingWrapAround() {
        srv.start()
        // AppStorage is seeded directly, so the player lists these three channels; Canal XXX Noite
        // and Adultos are absent.
        AppStorage.categorias = listOf(LiveCategory("1", "Abertos", 0), LiveCategory("2", "Esportes", 0))
        AppStorage.canais = listOf(LiveStream(101, "Canal Aberto 1", null, "1", null),
            LiveStream(102, "Canal Aberto 2", null, "1", null), LiveStream(201, "Esporte Total", null, "2", null))
        // Favouriting 102 gives Favoritos exactly one channel for the wrap-around below.
        FavoritesManager.addFavoriteLive(srv.ctx, "102")
        // The empty intent carries no stream id, so nothing plays until a channel is chosen.
        val player = Robolectric.buildActivity(PlayerActivity::class.java, Intent()).setup().get()
        val categorias = player.findViewById<RecyclerView>(R.id.recycler_categorias_player)
        val canais = player.findViewById<RecyclerView>(R.id.recycler_canais_player)
        // The list opens by itself 300 ms after start.
        waitUntil("channel list") { player.findViewById<View>(R.id.channel_list_overlay).visibility == View.VISIBLE }
        clicar(categorias, "Abertos")
        waitUntil("channels") { "Canal Aberto 1" in nomes(canais) }
        clicar(canais, "Canal Aberto 1")
        waitUntil("first channel") { "/live/demo/demo123/101.ts" in srv.livePaths() }
        // Left from the first channel goes to the last one.
        tecla(player, KeyEvent.KEYCODE_DPAD_LEFT)
        assertEquals("/live/demo/demo123/201.ts", tocando(player, R.id.player_view))
        assertTrue(ShadowToast.showedToast("⬅️ Esporte Total"))
        // Down from the last category goes to Favoritos, which plays its first favourite.
        tecla(player, KeyEvent.KEYCODE_DPAD_DOWN)
        assertEquals("/live/demo/demo123/102.ts", tocando(player, R.id.player_view))
        assertTrue(ShadowToast.showedToast("⬇️ Favoritos"))
    }

    /** The URL the player was handed (past the first channel, the server's requests race the switches). */
    private fun tocando(activity: Activity, id: Int) =
        activity.findViewById<PlayerView>(id).player?.currentMediaItem?.localConfiguration?.uri?.path

    /**
     * Only ACTION_DOWN is sent, through the activity's dispatchKeyEvent, as one press.
     */
    private fun tecla(activity: Activity, code: Int) {
        activity.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, code))
    }

    @Test
    fun withoutStoredCategoriesTheListOpensOnFavoritos() {
        srv.start()
        FavoritesManager.addFavoriteLive(srv.ctx, "102")
        // start() left AppStorage empty. The channels come only from these extras, and with no
        // categories the list opens on Favoritos, which holds just 102.
        val intent = Intent().putStringArrayListExtra("ALL_STREAM_IDS", arrayListOf("101", "102"))
            .putStringArrayListExtra("ALL_STREAM_NAMES", arrayListOf("Canal Aberto 1", "Canal Aberto 2"))
        val player = Robolectric.buildActivity(PlayerActivity::class.java, intent).setup().get()
        waitUntil("favourites") { nomes(player.findViewById(R.id.recycler_canais_player)) == listOf("Canal Aberto 2") }
        assertEquals(listOf("Favoritos"), nomes(player.findViewById(R.id.recycler_categorias_player)))
    }
}
