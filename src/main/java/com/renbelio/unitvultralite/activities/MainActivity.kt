/*
 * Main screen after login. onCreate first refills AppStorage from the disk cache, then wires the
 * menu buttons to fragment sections or activities and starts the header clock and weather. Finally
 * it shows the expired or load-error dialog when the launching intent asks for one. Reloading
 * lists, checking a renewal and the dialogs all use the login saved by CredentialsManager and go
 * through ContentLoader in lifecycleScope. Each of them writes AppStorage.userInfo or reads it
 * back through mostrarVencimento and tempoRestante, and coroutines launched here are cancelled
 * with the activity's lifecycle.
 */
package com.renbelio.unitvultralite.activities

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.renbelio.unitvultralite.R
import com.renbelio.unitvultralite.databinding.ActivityMainBinding
import com.renbelio.unitvultralite.databinding.DialogExpiredBinding
import com.renbelio.unitvultralite.databinding.DialogPaymentQrcodeBinding
import com.renbelio.unitvultralite.fragments.CanaisFragment
import com.renbelio.unitvultralite.fragments.DestaquesFragment
import com.renbelio.unitvultralite.fragments.FilmesFragment
import com.renbelio.unitvultralite.fragments.KidsFragment
import com.renbelio.unitvultralite.fragments.NativeSportsFragment
import com.renbelio.unitvultralite.fragments.SeriesFragment
import com.renbelio.unitvultralite.utils.AppStorage
import com.renbelio.unitvultralite.utils.CacheManager
import com.renbelio.unitvultralite.utils.ContentLoader
import com.renbelio.unitvultralite.utils.CredentialsManager
import com.renbelio.unitvultralite.utils.UrlManager
import com.renbelio.unitvultralite.utils.VencimentoAlertHelper
import com.renbelio.unitvultralite.utils.WeatherManager
import com.renbelio.unitvultralite.views.loadPanelImage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class MainActivity : AppCompatActivity() {

    private lateinit var binding: ActivityMainBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Must run before setupHeader, because mostrarVencimento reads AppStorage.userInfo and
        // returns without drawing anything when it is null.
        restaurarListasDoCache()
        getSharedPreferences("UnitVPrefs", MODE_PRIVATE).getString("username", null)
            ?.let { binding.textViewUsuario.text = it }
        setupMenu()
        setupHeader()

        // The expired flag wins when both extras are set; focus goes to the Canais button only
        // when no dialog is shown.
        when {
            intent.getBooleanExtra("SHOW_EXPIRED_DIALOG", false) -> mostrarDialogo(expirado = true)
            intent.getBooleanExtra("SHOW_ERROR_DIALOG", false) -> mostrarDialogo(expirado = false)
            else -> binding.btnCanais.requestFocus()
        }
    }

    /** AppStorage lives in memory: after a restart it is empty until filled from the disk cache. */
    private fun restaurarListasDoCache() {
        // Each list is loaded only when memory is empty, so lists already in memory are not
        // replaced by older disk copies; a cache that returns null becomes an empty list.
        if (AppStorage.userInfo == null) AppStorage.userInfo = CacheManager.loadUserInfo(this)
        if (AppStorage.categorias.isEmpty()) AppStorage.categorias = CacheManager.loadCategories(this).orEmpty()
        if (AppStorage.canais.isEmpty()) AppStorage.canais = CacheManager.loadStreams(this).orEmpty()
        if (AppStorage.vodCategories.isEmpty()) AppStorage.vodCategories = CacheManager.loadVodCategories(this).orEmpty()
        if (AppStorage.vodStreams.isEmpty()) AppStorage.vodStreams = CacheManager.loadVodStreams(this).orEmpty()
        if (AppStorage.seriesCategories.isEmpty()) AppStorage.seriesCategories = CacheManager.loadSeriesCategories(this).orEmpty()
        if (AppStorage.series.isEmpty()) AppStorage.series = CacheManager.loadSeries(this).orEmpty()
    }

    /** The menu: each section opens in fragment_container; the others are activities. */
    private fun setupMenu() {
        binding.imgSair.setOnClickListener { confirmarSaida() }
        // The Toast shows the error text, or the success message when the reload reports null.
        binding.imgReload.setOnClickListener {
            recarregarListas { erro ->
                Toast.makeText(this, erro ?: "Lista atualizada com sucesso!", Toast.LENGTH_SHORT).show()
            }
        }
        binding.btnCanais.setOnClickListener { abrirSecao(CanaisFragment()) }
        binding.inUsuario.setOnClickListener { startActivity(Intent(this, ProfileActivity::class.java)) }
        binding.btnSeries.setOnClickListener { abrirSecao(SeriesFragment()) }
        binding.btnDestaqueSlc.setOnClickListener { abrirSecao(DestaquesFragment()) }
        binding.btnFilmes.setOnClickListener { abrirSecao(FilmesFragment()) }
        binding.btnJogos.setOnClickListener { abrirSecao(NativeSportsFragment()) }
        binding.btnKids.setOnClickListener { abrirSecao(KidsFragment()) }
        binding.btnPaySlc.setOnClickListener { mostrarPagamento() }
    }

    /** No back stack: each section's own Back handling decides (pop its stack or ask to exit). */
    private fun abrirSecao(fragment: Fragment) {
        // replace removes the current section's fragment, and with no addToBackStack, Back does
        // not undo it through the fragment manager.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
    }

    private fun setupHeader() {
        mostrarVencimento()
        // The formats are built once and reused on every tick; the pt-BR locale gives Portuguese
        // day and month names.
        val hora = SimpleDateFormat("HH:mm", Locale("pt", "BR"))
        val data = SimpleDateFormat("EEE, dd 'de' MMMM", Locale("pt", "BR"))
        lifecycleScope.launch {
            while (true) {
                val agora = Date()
                binding.txtHoraAtual.text = hora.format(agora)
                binding.txtDataAtual.text = data.format(agora)
                // Sleeps until the next whole minute: at 12:00:45.000 the remainder is 45,000 ms,
                // so it waits 15,000 ms and the next tick shows 12:01.
                delay(60_000 - agora.time % 60_000)
            }
        }
        lifecycleScope.launch {
            // When getCurrentWeather gives null, the weather text keeps whatever the layout holds.
            WeatherManager(this@MainActivity).getCurrentWeather()?.let {
                binding.weatherTimeContainer.findViewById<TextView>(R.id.txtClima).text =
                    "${it.cityName} ${it.temperature}°C · ${it.condition}"
            }
        }
    }

    /** Expiry date (and its alert) through VencimentoAlertHelper; the icon turns red inside the alert window. */
    private fun mostrarVencimento() {
        // With no user info there is no expiry line, and the icon keeps its current tint.
        val expDate = (AppStorage.userInfo ?: return).exp_date
        VencimentoAlertHelper(this).verificarEExibirAlerta(expDate, binding.txtVencimento)
        // exp_date is in seconds, hence the * 1000; the alert also holds once the date has passed,
        // because a negative remainder is inside the window.
        val alerta = expDate != null &&
                expDate * 1000 - System.currentTimeMillis() <= VencimentoAlertHelper.DIAS_ALERTA * 86_400_000L
        binding.iconVencimento.setColorFilter(if (alerta) Color.RED else Color.WHITE)
    }

    /** The saved login (baseUrl, username, password), or null while a part of it is missing. */
    private fun loginSalvo(): Triple<String, String, String>? = CredentialsManager(this).run {
        // The !! calls rely on areCredentialsAvailable having confirmed all three values.
        if (areCredentialsAvailable()) Triple(getBaseUrl()!!, getUsername()!!, getPassword()!!) else null
    }

    /** Downloads the six lists again with the saved login (user_info included) and refreshes the header. */
    private fun recarregarListas(onFim: (String?) -> Unit) {
        // Without a saved login the callback gets the error at once and no load starts.
        val (baseUrl, user, pass) = loginSalvo() ?: return onFim("Credenciais não encontradas")
        Toast.makeText(this, "Atualizando a lista Aguarde...", Toast.LENGTH_SHORT).show()
        lifecycleScope.launch {
            val erro = ContentLoader.carregar(this@MainActivity, baseUrl, user, pass)
            // The expiry line is redrawn only after a successful load, which refreshes
            // AppStorage.userInfo.
            if (erro == null) mostrarVencimento()
            onFim(erro)
        }
    }

    private fun confirmarSaida() {
        AlertDialog.Builder(this)
            .setTitle("Sair")
            .setMessage("Tem certeza que deseja sair do aplicativo?")
            .setPositiveButton("Sim") { _, _ -> finishAffinity() }
            .setNegativeButton("Não", null)
            .show()
    }

    /** dialog_expired for SHOW_ERROR_DIALOG (lists missing) or SHOW_EXPIRED_DIALOG; only its buttons close it. */
    private fun mostrarDialogo(expirado: Boolean) {
        val d = DialogExpiredBinding.inflate(layoutInflater)
        // Not cancelable: Back and outside touches do nothing, so the user must reload, log in
        // again or exit.
        val dialog = AlertDialog.Builder(this).setView(d.root).setCancelable(false).create()
        d.txtStatus.text = if (expirado) "Assinatura vencida" else "Erro ao carregar a lista"
        d.txtMessage.text = if (expirado) "Sua assinatura venceu. Renove para continuar assistindo."
        else "Não foi possível carregar os canais. Recarregue a lista ou faça login novamente."
        // Copies the header texts as they are now; a later reload does not update them in the
        // dialog.
        d.txtUsuarioLogado.text = "Usuário: ${binding.textViewUsuario.text}"
        d.txtVencimento.text = "Vencimento: ${binding.txtVencimento.text}"
        d.txtContador.text = "Canais carregados: ${AppStorage.canais.size}"

        d.btnRecarregar.setOnClickListener {
            recarregarListas { erro ->
                if (erro == null) dialog.dismiss() else d.txtMessage.text = erro
            }
        }
        d.btnLogin.setOnClickListener {
            dialog.dismiss()
            // finish removes this screen so the login form is left on top; no task flags are set
            // here.
            startActivity(Intent(this, LoginActivity::class.java))
            finish()
        }
        d.btnSair.setOnClickListener { finishAffinity() }
        d.btnGerarQrCode.setOnClickListener {
            d.imgQrCode.visibility = View.VISIBLE
            // The QR image loads only after the button reveals it; the URL is requested from
            // UrlManager inside the loader.
            lifecycleScope.launch { d.imgQrCode.loadPanelImage("qrcode", R.drawable.ic_placeholder) { UrlManager.getQRCodeUrl() } }
        }
        dialog.show()
        d.btnRecarregar.requestFocus()
    }

    /** "Renovar": the panel's renewal QR code, the time left, and a check of the account's expiry. */
    private fun mostrarPagamento() {
        val d = DialogPaymentQrcodeBinding.inflate(layoutInflater)
        // Cancelable, unlike the error dialog, and also closed by its own button.
        val dialog = AlertDialog.Builder(this).setView(d.root).create()
        d.txtMessagePayment.text = "Escaneie o QR code para renovar sua assinatura"
        d.txtTempoRestante.text = tempoRestante()
        lifecycleScope.launch { d.imgQrCodePayment.loadPanelImage("qrcode", R.drawable.ic_placeholder) { UrlManager.getQRCodeUrl() } }
        d.btnVerificarPagamento.setOnClickListener {
            d.txtMessagePayment.text = "Verificando pagamento..."
            lifecycleScope.launch {
                // Both texts refresh after the check; tempoRestante then reads the userInfo that
                // verificarPagamento may have replaced.
                d.txtMessagePayment.text = verificarPagamento()
                d.txtTempoRestante.text = tempoRestante()
            }
        }
        d.btnFecharPayment.setOnClickListener { dialog.dismiss() }
        dialog.show()
        d.btnVerificarPagamento.requestFocus()
    }

    private fun tempoRestante(): String {
        val expDate = AppStorage.userInfo?.exp_date ?: return "Assinatura sem vencimento"
        val restante = expDate * 1000 - System.currentTimeMillis()
        // Rounds up to whole days: 1 ms left gives 1 day, exactly 86,400,000 ms gives 1, and one
        // ms more gives 2.
        return if (restante <= 0) "Assinatura vencida" else "Restam ${(restante + 86_399_999) / 86_400_000} dia(s) de assinatura"
    }

    /** Asks the IPTV server for user_info again; an exp_date later than the saved one is the renewal. */
    private suspend fun verificarPagamento(): String {
        val (baseUrl, user, pass) = loginSalvo() ?: return "Credenciais não encontradas"
        // Any exception from the request counts as a failed check, the same as a null result.
        val novo = try {
            ContentLoader.buscarUserInfo(baseUrl, user, pass)
        } catch (e: Exception) {
            null
        } ?: return "Não foi possível verificar o pagamento. Tente novamente."
        val expDate = novo.exp_date
        // With no saved userInfo the comparison is against 0, so any new date counts; a new date
        // equal to the saved one means no renewal yet.
        if (expDate == null || expDate <= (AppStorage.userInfo?.exp_date ?: 0)) return "Nenhum pagamento encontrado ainda"
        // Saved to disk and memory before redrawing, so both the header and a later restart see
        // the new date.
        CacheManager.saveUserInfo(this, novo)
        AppStorage.userInfo = novo
        mostrarVencimento()
        return "Renovação confirmada! Obrigado."
    }
}
