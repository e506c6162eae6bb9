package com.renbelio.unitvultralite.activities

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.renbelio.unitvultralite.R
import com.renbelio.unitvultralite.databinding.ActivityMainBinding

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
        binding.btnCanais.setOnClickListener { abrirSecao(com.renbelio.unitvultralite.fragments.CanaisFragment()) }
        binding.inUsuario.setOnClickListener { startActivity(android.content.Intent(this, ProfileActivity::class.java)) }
        binding.btnSeries.setOnClickListener { abrirSecao(com.renbelio.unitvultralite.fragments.SeriesFragment()) }
        binding.btnDestaqueSlc.setOnClickListener { abrirSecao(com.renbelio.unitvultralite.fragments.DestaquesFragment()) }
        binding.btnFilmes.setOnClickListener { abrirSecao(com.renbelio.unitvultralite.fragments.FilmesFragment()) }
        binding.btnJogos.setOnClickListener { abrirSecao(com.renbelio.unitvultralite.fragments.NativeSportsFragment()) }
        binding.btnKids.setOnClickListener { abrirSecao(com.renbelio.unitvultralite.fragments.KidsFragment()) }
    }

    /** No back stack: each section's own Back handling decides (pop its stack or ask to exit). */
    private fun abrirSecao(fragment: Fragment) {
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
    }
}
