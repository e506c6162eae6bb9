/*
 * Checks, under Robolectric, when the expiry alert dialog appears: each case passes an expiry
 * relative to now, runs the main looper, then reads the dialog's message view, where null means no
 * dialog was shown.
 */
package com.renbelio.unitvultralite.utils

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.renbelio.unitvultralite.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class VencimentoAlertHelperTest {

    private val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()

    init {
        // The dialog's QRCodeView loads the panel's QR code: keep it on this machine.
        System.setProperty("unitv.panel.url", "http://127.0.0.1:9")
    }

    @After
    fun tearDown() {
        System.clearProperty("unitv.panel.url")
    }

    /** The alert's message for an expiry [segundos] from now, or null when no alert shows. */
    private fun alerta(segundos: Long?): String? {
        // Clears earlier dialogs so getLatestDialog only sees one shown by this call.
        ShadowDialog.reset()
        val texto = TextView(activity)
        // A null offset stays null, which means no expiry; otherwise the offset becomes absolute
        // epoch seconds.
        VencimentoAlertHelper(activity).verificarEExibirAlerta(segundos?.let { System.currentTimeMillis() / 1000 + it }, texto)
        // Runs queued main-looper work so the dialog exists before it is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The label is always set: "Ilimitado" for null, otherwise a ten-character value.
        if (segundos == null) assertEquals("Ilimitado", texto.text) else assertEquals(10, texto.text.length)
        return ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.txtMensagemVencimento)?.text?.toString()
    }

    @Test
    fun alertShowsOnlyWhenExpiredOrWithinSevenDays() {
        val dia = 86400L
        assertNull(alerta(null))
        assertNull(alerta(8 * dia))
        // One minute under seven days keeps the expiry inside the window even as the clock moves
        // on.
        assertTrue(alerta(7 * dia - 60)!!.contains("vence em 7 dia(s)"))
        assertTrue(alerta(3 * dia)!!.contains("vence em 3 dia(s)"))
        assertTrue(alerta(-dia)!!.contains("venceu"))
    }
}
