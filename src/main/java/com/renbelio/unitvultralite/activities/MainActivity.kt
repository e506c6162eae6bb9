package com.renbelio.unitvultralite.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.renbelio.unitvultralite.R
import com.renbelio.unitvultralite.databinding.ActivityMainBinding
import com.renbelio.unitvultralite.fragments.KidsFragment
import com.renbelio.unitvultralite.fragments.NativeSportsFragment

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        getSharedPreferences("UnitVPrefs", MODE_PRIVATE).getString("username", null)
            ?.let { binding.textViewUsuario.text = it }
        setupMenu()
    }

    /** Each section joins here: binding.btnX.setOnClickListener { abrirSecao(XFragment()) }. */
    private fun setupMenu() {
        binding.btnJogos.setOnClickListener { abrirSecao(NativeSportsFragment()) }
        binding.btnKids.setOnClickListener { abrirSecao(KidsFragment()) }
    }

    /** No back stack: each section's own Back handling decides (pop its stack or ask to exit). */
    private fun abrirSecao(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
    }
}
