/*
 * Runs MainActivity with a saved login that setUp seeds into preferences and pointed at
 * FakeServers. The tests check the header built from cached data, the clock, the weather and logo
 * loaded in the background, reload and the exit confirmation. They also cover the error and
 * expired dialogs, which are selected by boolean intent extras, and the renewal dialog with its QR
 * code and payment check. AppStorage is emptied before each test, so the lists and user seen come
 * only from that test's cache or server.
 */
package com.renbelio.unitvultralite.activities

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.renbelio.unitvultralite.FakeServers
import com.renbelio.unitvultralite.R
import com.renbelio.unitvultralite.models.LiveStream
import com.renbelio.unitvultralite.models.UserInfo
import java.text.SimpleDateFormat
import java.util.Date
import com.renbelio.unitvultralite.utils.AppStorage
import com.renbelio.unitvultralite.utils.CacheManager
import com.renbelio.unitvultralite.texto
import com.renbelio.unitvultralite.waitUntil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val fake = FakeServers()
    private val context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // commit() writes synchronously, so the values are in place before the activity reads them
        // in onCreate.
        context.getSharedPreferences("UnitVPrefs", Context.MODE_PRIVATE).edit()
            .putBoolean("isLoggedIn", true).putString("username", "demo").putString("password", "demo123")
            .putString("baseUrl", fake.baseUrl).commit()
        AppStorage.canais = emptyList()
        AppStorage.userInfo = null
    }

    @After
    fun tearDown() = fake.close()

    /**
     * Each name passed becomes a boolean extra set to true, which is how a test asks for one of
     * the dialogs. setup() takes the activity through create, start and resume.
     */
    private fun start(vararg extras: String) = Robolectric.buildActivity(MainActivity::class.java,
        android.content.Intent(context, MainActivity::class.java).apply { extras.forEach { putExtra(it, true) } }
    ).setup().get()

    private fun text(activity: MainActivity, id: Int) = activity.findViewById<TextView>(id).text.toString()

    @Test
    fun opensWithMenuUserHeaderLogoAndTheCachedLists() {
        // Only the cache holds a channel here, so the size of 1 checked below shows that startup
        // fills AppStorage from the cache.
        CacheManager.saveStreams(context, listOf(LiveStream(1, "Canal", null, "1", null)))
        // Expiry is in epoch seconds, 30 days (2,592,000 s) ahead. The expected text multiplies it
        // by 1000 to get the milliseconds Date needs.
        val exp = System.currentTimeMillis() / 1000 + 30 * 86400
        CacheManager.saveUserInfo(context, UserInfo("demo", "demo123", "Active", exp, 1, "1", "0"))
        val activity = start()

        assertEquals("demo", text(activity, R.id.textViewUsuario))
        assertEquals(1, AppStorage.canais.size)
        assertEquals(SimpleDateFormat("dd/MM/yyyy").format(Date(exp * 1000)), text(activity, R.id.txtVencimento))
        assertTrue(text(activity, R.id.txtHoraAtual).matches(Regex("\\d\\d:\\d\\d")))
        assertTrue(text(activity, R.id.txtDataAtual).isNotEmpty())
        // Weather text and logo arrive asynchronously. A BitmapDrawable in the logo view means an
        // image was downloaded and decoded.
        waitUntil { text(activity, R.id.txtClima).isNotEmpty() && activity.findViewById<android.widget.ImageView>(R.id.image_slclogo).drawable is BitmapDrawable }
        assertTrue(text(activity, R.id.txtClima).contains("°C"))
        assertTrue(activity.findViewById<android.widget.ImageView>(R.id.image_slclogo).drawable is BitmapDrawable)
    }

    @Test
    fun reloadRefreshesTheListsAndExitAsksFirst() {
        val activity = start()
        // Changing the fake's channel count after startup makes the new number only reachable
        // through a server request. Reaching 8 proves that reload refetches, and the cache check
        // shows the new list was saved too.
        fake.canais = 8
        activity.findViewById<android.view.View>(R.id.imgReload).performClick()
        waitUntil { AppStorage.canais.size == 8 }
        assertEquals(8, CacheManager.loadStreams(activity)!!.size)

        activity.findViewById<android.view.View>(R.id.imgSair).performClick()
        // Exit does not finish at once; it first shows a dialog whose positive button confirms.
        assertFalse(activity.isFinishing)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Finishing happens after the confirmation has been handled, so the test waits for it
        // rather than checking immediately.
        waitUntil { activity.isFinishing }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun errorDialogReloadsOrGoesToLoginOrExits() {
        val activity = start("SHOW_ERROR_DIALOG")
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        // The counter shows 0 because setUp emptied AppStorage and nothing is cached.
        assertEquals("Canais carregados: 0", (dialog.findViewById<TextView>(R.id.txtContador)).text.toString())
        // The account isn't confirmed yet: Back doesn't let it into the menu.
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
        // Reload fetches the fake's 6 channels and closes the dialog once they arrive.
        dialog.findViewById<android.view.View>(R.id.btnRecarregar).performClick()
        waitUntil { !dialog.isShowing }
        assertEquals(6, AppStorage.canais.size)

        // A second activity is needed because the first dialog is already closed; here the login
        // button starts LoginActivity.
        val second = start("SHOW_ERROR_DIALOG")
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btnLogin).performClick()
        assertEquals(LoginActivity::class.java.name, shadowOf(second).nextStartedActivity.component!!.className)

        // The expired dialog's exit button finishes the activity synchronously, with no wait.
        val third = start("SHOW_EXPIRED_DIALOG")
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.btnSair).performClick()
        assertTrue(third.isFinishing)
    }

    @Test
    fun renovarShowsTheQrCodeAndDaysLeftAndChecksThePayment() {
        // The 30 days expected below come from the fake's starting expDate, which is given to
        // AppStorage so the dialog reads it.
        AppStorage.userInfo = UserInfo("demo", "demo123", "Active", fake.expDate, 1, "1", "0")
        val activity = start()
        activity.findViewById<android.view.View>(R.id.btnPaySlc).performClick()
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        assertEquals("Restam 30 dia(s) de assinatura", texto(root, R.id.txtTempoRestante))
        // The QR image is loaded in the background; the test waits until the decoded bitmap has
        // the 1-pixel width of the image the fake serves.
        waitUntil("QR code") { (root.findViewById<android.widget.ImageView>(R.id.imgQrCodePayment).drawable as BitmapDrawable).bitmap.width == 1 }

        root.findViewById<android.view.View>(R.id.btnVerificarPagamento).performClick()
        // The expiry has not changed yet, so the first check reports that no payment was found.
        waitUntil("not paid") { texto(root, R.id.txtMessagePayment) == "Nenhum pagamento encontrado ainda" }
        // Moving the fake's expiry 30 days later is what the check treats as a renewal. Days left
        // go from 30 to 60, and the cached user info and the header date take the new value.
        fake.expDate += 30 * 86400
        root.findViewById<android.view.View>(R.id.btnVerificarPagamento).performClick()
        waitUntil("renewed") { texto(root, R.id.txtMessagePayment) == "Renovação confirmada! Obrigado." }
        assertEquals("Restam 60 dia(s) de assinatura", texto(root, R.id.txtTempoRestante))
        assertEquals(fake.expDate, CacheManager.loadUserInfo(activity)!!.exp_date)
        assertEquals(SimpleDateFormat("dd/MM/yyyy").format(Date(fake.expDate * 1000)), text(activity, R.id.txtVencimento))
    }
}
