/*
 * Drives the app under Robolectric by following started-activity intents. Each intent found on the
 * shadow application is built and set up as the next activity, given time to settle, and then its
 * visible texts are printed. The loop ends when no activity starts in time, when a screen other
 * than login appears, or on the login screen when no user property is set. Otherwise it fills the
 * login fields, clicks Entrar and waits again.
 */
package com.renbelio.unitvultralite

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.renbelio.unitvultralite.activities.LoginActivity
import com.renbelio.unitvultralite.activities.SplashActivity
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app as its host would: SplashActivity, then each activity it starts, printing the activity
 * and its visible texts. Run by run-app.sh against the stub (not part of the test suite).
 * With -Dunitv.user/-Dunitv.pass it logs in on the login screen as a user would.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {

    @Test
    fun launch() {
        val user = System.getProperty("unitv.user").orEmpty()
        var activity: Activity = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        println(">> ${activity.javaClass.simpleName}")
        while (true) {
            val next = waitForNextActivity() ?: break
            // Building with the captured intent hands its extras to the new activity.
            activity = Robolectric.buildActivity(Class.forName(next.component!!.className) as Class<Activity>, next)
                .setup().get()
            // The fixed 3 s lets IO-thread work finish and post back before the texts are read.
            settle(3000)
            println(">> ${activity.javaClass.simpleName}")
            printTexts(activity.window.decorView, "   ")
            if (activity !is LoginActivity || user.isEmpty()) break
            // Logs in as a user would: the fields, then Entrar.
            activity.findViewById<EditText>(R.id.etServidor).setText(System.getProperty("unitv.panel.url") + "/")
            activity.findViewById<EditText>(R.id.etUsuario).setText(user)
            activity.findViewById<EditText>(R.id.etSenha).setText(System.getProperty("unitv.pass"))
            activity.findViewById<Button>(R.id.btnEntrar).performClick()
            println("   (login as $user)")
        }
    }

    private fun waitForNextActivity(): android.content.Intent? {
        // 150 rounds of 100 ms give about 15 s for the next activity to start.
        repeat(150) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity?.let { return it }
            Thread.sleep(100)
        }
        return null
    }

    private fun settle(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(100)
        }
    }

    private fun printTexts(view: View, indent: String) {
        // Only the view's own visibility is checked, so an invisible group drops its whole
        // subtree.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView) {
            // An empty field prints its hint instead.
            val text = view.text.ifBlank { view.hint ?: "" }
            if (text.isNotBlank()) println("$indent${text.toString().replace("\n", " | ")}")
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i), indent)
    }
}
