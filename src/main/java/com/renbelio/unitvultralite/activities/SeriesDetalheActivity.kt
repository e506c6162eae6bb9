/*
 * Shows SeriesDetalheFragment as the whole screen and passes the intent's extras on as its
 * arguments.
 */
package com.renbelio.unitvultralite.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.renbelio.unitvultralite.fragments.SeriesDetalheFragment

/** Hosts SeriesDetalheFragment; the intent's extras ("serie") become its arguments. */
class SeriesDetalheActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On recreation the fragment manager restores the fragment by itself, so adding it again
        // would stack a second copy; android.R.id.content needs no layout of its own.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, SeriesDetalheFragment().apply { arguments = intent.extras })
                .commit()
        }
    }
}
