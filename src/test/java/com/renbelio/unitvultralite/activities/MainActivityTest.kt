package com.renbelio.unitvultralite.activities

import android.content.Context
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import com.renbelio.unitvultralite.R

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    @Test
    fun opensWithMenuAndUserName() {
        RuntimeEnvironment.getApplication().getSharedPreferences("UnitVPrefs", Context.MODE_PRIVATE).edit()
            .putBoolean("isLoggedIn", true).putString("username", "demo").commit()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        assertEquals("demo", activity.findViewById<android.widget.TextView>(R.id.textViewUsuario).text.toString())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btnCanais).visibility)
    }
}
