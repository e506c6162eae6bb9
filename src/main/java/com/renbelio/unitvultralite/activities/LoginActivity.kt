/*
 * Logs a user in. onCreate binds the form and refills it from the "UnitVPrefs" preferences, and
 * the Entrar button runs entrar. entrar checks the fields, asks obterServidor for a server, turns
 * it into a base URL and passes it to ContentLoader.carregar inside lifecycleScope. The login
 * flag, user, password and URL are written back only when carregar returns no error, and then
 * MainActivity opens as a fresh task. carregando and mostrarErro share the button, spinner and
 * error text, so every failure path re-enables the button through mostrarErro.
 */
package com.renbelio.unitvultralite.activities

import android.content.Intent
import android.content.SharedPreferences
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.renbelio.unitvultralite.R
import com.renbelio.unitvultralite.utils.ContentLoader
import kotlinx.coroutines.launch

/**
 * Login type "login1": server URL, user and password. LoginActivityUs differs only in where the
 * server comes from.
 */
open class LoginActivity : AppCompatActivity() {

    /**
     * Protected so a subclass's obterServidor can read the same preferences; it is set in onCreate
     * and must not be read before that.
     */
    protected lateinit var prefs: SharedPreferences
    private lateinit var etServidor: EditText
    private lateinit var etUsuario: EditText
    private lateinit var etSenha: EditText
    private lateinit var txtErro: TextView
    private lateinit var btnEntrar: Button
    private lateinit var progress: ProgressBar

    /** Whether the user types the server URL. */
    protected open val pedeServidor = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        prefs = getSharedPreferences("UnitVPrefs", MODE_PRIVATE)

        etServidor = findViewById(R.id.etServidor)
        etUsuario = findViewById(R.id.etUsuario)
        etSenha = findViewById(R.id.etSenha)
        txtErro = findViewById(R.id.txtErroLogin)
        btnEntrar = findViewById(R.id.btnEntrar)
        progress = findViewById(R.id.progressLogin)

        // pedeServidor is read here, after construction, so a subclass override is already in
        // effect; when the field is hidden it is still filled below but is not validated.
        etServidor.visibility = if (pedeServidor) View.VISIBLE else View.GONE
        etServidor.setText(prefs.getString("baseUrl", ""))
        etUsuario.setText(prefs.getString("username", ""))
        btnEntrar.setOnClickListener { entrar() }
    }

    /** Calls back with the server to log in to, or null when there is none. */
    protected open fun obterServidor(callback: (String?) -> Unit) {
        callback(etServidor.text.toString().trim())
    }

    private fun entrar() {
        val user = etUsuario.text.toString().trim()
        val pass = etSenha.text.toString().trim()
        // The trimmed user and password must be non-empty; the server field counts only when it is
        // shown.
        if (user.isEmpty() || pass.isEmpty() || (pedeServidor && etServidor.text.isBlank())) {
            mostrarErro("Preencha todos os campos")
            return
        }
        // The button stays disabled until mostrarErro runs or the activity finishes, which blocks
        // a second tap while the server or the load is pending.
        carregando(true)
        obterServidor { servidor ->
            if (servidor.isNullOrBlank()) {
                mostrarErro("Nenhum servidor disponível")
                return@obterServidor
            }
            val baseUrl = (if (servidor.contains("://")) servidor else "http://$servidor").let {
                if (it.endsWith("/")) it else "$it/"
            }
            lifecycleScope.launch {
                // A null result means success; any string is shown to the user as the error.
                val erro = ContentLoader.carregar(this@LoginActivity, baseUrl, user, pass)
                if (erro != null) {
                    mostrarErro(erro)
                    return@launch
                }
                // Saved only after a successful load, so a failed attempt leaves the previous
                // login as it was.
                prefs.edit()
                    .putBoolean("isLoggedIn", true)
                    .putString("username", user)
                    .putString("password", pass)
                    .putString("baseUrl", baseUrl)
                    .apply()
                val intent = Intent(this@LoginActivity, MainActivity::class.java)
                // NEW_TASK with CLEAR_TASK drops this screen and anything under it, so Back from
                // MainActivity does not return to the form.
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                startActivity(intent)
                finish()
            }
        }
    }

    private fun carregando(ativo: Boolean) {
        progress.visibility = if (ativo) View.VISIBLE else View.GONE
        btnEntrar.isEnabled = !ativo
        // Hides an earlier error when a new attempt starts; stopping leaves the error text alone
        // so mostrarErro can show its message.
        if (ativo) txtErro.visibility = View.GONE
    }

    private fun mostrarErro(mensagem: String) {
        carregando(false)
        txtErro.text = mensagem
        txtErro.visibility = View.VISIBLE
    }
}
