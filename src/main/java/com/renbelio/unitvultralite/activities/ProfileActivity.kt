/*
 * Profile screen that shows the stored account details and offers account, cache, adult-content,
 * DNS and exit actions. onCreate inflates the layout, builds the DNS selector, wires the buttons
 * and fills the labels from AppStorage or the disk cache. The DNS selector's callback either stops
 * the local VPN service or asks for VPN consent and then starts it. The refresh button runs
 * loadUserDataFromServer on an IO coroutine, which validates user_info, fetches six content lists
 * in parallel, hands each outcome to a helper on the main thread and then reloads the labels.
 * Settings live in the "UnitVPrefs" SharedPreferences, and the exit path stops the VPN, clears
 * cache files and AppStorage, finishes the task and ends the process.
 */
package com.renbelio.unitvultralite.activities

import android.content.Intent
import android.net.VpnService
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Process
import android.util.Log
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.renbelio.unitvultralite.databinding.ActivityProfileBinding
import com.renbelio.unitvultralite.dns.DnsSelectorDialog
import com.renbelio.unitvultralite.dns.LocalVpnService
import com.renbelio.unitvultralite.models.SeriesCategory
import com.renbelio.unitvultralite.models.UserApiResponse
import com.renbelio.unitvultralite.network.RetrofitClient
import com.renbelio.unitvultralite.utils.AppStorage
import com.renbelio.unitvultralite.utils.CacheManager
import com.renbelio.unitvultralite.utils.VencimentoAlertHelper
import java.io.File
import kotlin.system.exitProcess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProfileActivity : AppCompatActivity() {

    private lateinit var binding: ActivityProfileBinding
    /**
     * Created in setupUI and read only when the DNS button is tapped, so it is always initialised
     * before first use.
     */
    private lateinit var dnsSelectorDialog: DnsSelectorDialog
    /**
     * Holds the DNS chosen while the system VPN consent screen is open. It is set only in
     * startVpnWithDns, read in onActivityResult, and not cleared after use.
     */
    private var dnsPendente: String? = null

    companion object {
        /**
         * Preference key for the active DNS. DNS_NONE is both the value stored when no DNS is
         * active and the default read when the key is absent.
         */
        private const val PREF_DNS = "selected_dns"
        private const val DNS_NONE = "none"
        /**
         * Request code for the consent screen; onActivityResult ignores results carrying any other
         * code.
         */
        private const val REQUEST_VPN_PERMISSION = 1001
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityProfileBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // setupUI must create dnsSelectorDialog, which the DNS button's listener uses.
        // loadUserData only fills labels and does not depend on the listeners.
        setupUI()
        setupClickListeners()
        loadUserData()
    }

    private fun setupUI() {
        val prefs = getSharedPreferences("UnitVPrefs", MODE_PRIVATE)
        val context = this

        // Inicializa o DnsSelectorDialog
        dnsSelectorDialog = DnsSelectorDialog(
            context = context,
            prefs = prefs,
            prefDnsKey = PREF_DNS,
            dnsNone = DNS_NONE,
            onDnsSelected = { dnsEscolhido ->
                if (dnsEscolhido == DNS_NONE) {
                    // The service is stopped only if a DNS is currently stored. Choosing none
                    // while none is already active just rewrites the preference and shows the
                    // toast.
                    val dnsAtual = prefs.getString(PREF_DNS, DNS_NONE)
                    if (dnsAtual != DNS_NONE) {
                        stopVpnService()
                    }
                    prefs.edit().putString(PREF_DNS, DNS_NONE).apply()
                    Toast.makeText(context, "DNS desativado", Toast.LENGTH_SHORT).show()
                } else {
                    // Any other choice goes through VPN consent first. The preference is written
                    // only when the service is actually started, in startVpnService.
                    startVpnWithDns(dnsEscolhido)
                }
            }
        )
    }

    /**
     * Reads the in-memory user info and falls back to the disk cache. With neither available, only
     * the username label is set, from the saved username or "user123" as the default.
     */
    private fun loadUserData() {
        // Carrega os dados do AppStorage ou, se vazio, do cache em disco
        val userInfo = AppStorage.userInfo ?: CacheManager.loadUserInfo(this)

        userInfo?.let { user ->
            binding.txtUsuario.text = user.username ?: "N/A"

            // Status da conta
            val status = if (user.status == "Active") "Conta Ativa" else "Conta Inativa"
            // Any status other than exactly "Active", including null, is shown as inactive.
            binding.txtStatusConta.text = status

            // Vencimento
            val alertHelper = VencimentoAlertHelper(this)
            // The raw exp_date and the target label are passed on; this method does not set
            // txtVencimento itself.
            alertHelper.verificarEExibirAlerta(user.exp_date, binding.txtVencimento)

            // Status da senha - flag indicando se está definida
            val senhaStatus = if (!user.password.isNullOrEmpty()) "Definida" else "Não definida"
            // Only whether a password exists is shown: null or empty reads as not set, and the
            // password text is not displayed here.
            binding.txtSenhaStatus.text = senhaStatus

        } ?: run {
            // Se não tiver dados salvos, tenta carregar do SharedPreferences
            val prefs = getSharedPreferences("UnitVPrefs", MODE_PRIVATE)
            val savedUsername = prefs.getString("username", "user123")
            binding.txtUsuario.text = savedUsername
        }
    }

    private fun setupClickListeners() {
        binding.btnTrocarConta.setOnClickListener { showTrocarContaDialog() }
        binding.btnSair.setOnClickListener { showSairDialogCompleto() }

        // These four buttons only show a toast with their label and open nothing.
        binding.btnGerenciarConexoes.setOnClickListener {
            Toast.makeText(this, "Gerenciar Conexões", Toast.LENGTH_SHORT).show()
        }
        binding.btnMaisOpcoes.setOnClickListener {
            Toast.makeText(this, "Mais Opções", Toast.LENGTH_SHORT).show()
        }
        binding.btnConfiguracoes.setOnClickListener {
            Toast.makeText(this, "Configurações Gerais", Toast.LENGTH_SHORT).show()
        }
        binding.btnControleParental.setOnClickListener {
            Toast.makeText(this, "Controle Parental", Toast.LENGTH_SHORT).show()
        }

        binding.btnLimparCache.setOnClickListener {
            clearAppCache()
        }

        // Botão Atualizar recarrega a lista do servidor
        binding.btnAtualizarApp.setOnClickListener {
            atualizarLista()
        }

        binding.btnSobre.setOnClickListener { showAboutDialog() }

        binding.btnConteudoAdulto.setOnClickListener { toggleConteudoAdulto() }
        binding.btnConfigurarDNS.setOnClickListener { dnsSelectorDialog.show() }
    }

    /**
     * loadUserData runs on the main thread after every outcome of the refresh. The labels
     * therefore show whatever AppStorage or the cache holds at that point, even after a failure.
     */
    private fun atualizarLista() {
        // 1. Exibir mensagem
        Toast.makeText(this, "Atualizando a lista Aguarde...", Toast.LENGTH_SHORT).show()

        // 2. Recarregar os dados do servidor
        loadUserDataFromServer { atualizada ->
            // 3. Quando completar, recarregar a tela
            loadUserData()
            // Every exit path of loadUserDataFromServer calls onComplete, but only a full refresh
            // passes true: a failed one has already shown its error.
            if (atualizada) Toast.makeText(this, "Lista atualizada com sucesso!", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Carrega do servidor as informações do usuário e todas as listas de conteúdo,
     * atualizando o AppStorage e o CacheManager; onComplete é chamado na thread principal ao final,
     * com true só quando tudo foi atualizado.
     */
    private fun loadUserDataFromServer(onComplete: (Boolean) -> Unit) {
        // The whole refresh runs in a new CoroutineScope on the IO dispatcher. Each outcome
        // switches to Dispatchers.Main before handing onComplete to its helper.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                val sharedPref = getSharedPreferences("UnitVPrefs", MODE_PRIVATE)
                // Missing keys read as empty strings, so the check below treats them the same as
                // absent values.
                val user = sharedPref.getString("username", "") ?: ""
                val pass = sharedPref.getString("password", "") ?: ""
                val baseUrl = sharedPref.getString("baseUrl", null)

                // For example, a saved username and password with no baseUrl stop here before any
                // network call is made.
                if (user.isEmpty() || pass.isEmpty() || baseUrl.isNullOrEmpty()) {
                    withContext(Dispatchers.Main) {
                        LoadUserDataLoginMissing(this@ProfileActivity, onComplete).run()
                    }
                    return@launch
                }

                // Configura BaseUrl usando RetrofitClient
                RetrofitClient.configureRetrofit(baseUrl)
                // api is read only after the base URL from preferences has been passed to
                // configureRetrofit.
                val api = RetrofitClient.api

                // Valida as credenciais com user_info
                val infoResponse = api.getUserInfo(user, pass)

                // An HTTP error and an empty body both go to AuthErrorReply. Only the status code
                // is logged.
                if (!infoResponse.isSuccessful || infoResponse.body() == null) {
                    withContext(Dispatchers.Main) {
                        Log.e("API", "Erro no login (user_info): HTTP ${infoResponse.code()}")
                        AuthErrorReply(infoResponse, this@ProfileActivity, onComplete).run()
                    }
                    return@launch
                }

                // The body is read once into a string so that the same text can be parsed and, if
                // parsing fails, passed to ResponseMessageError.
                val infoBodyString = infoResponse.body()!!.string()
                val gson = Gson()

                try {
                    val apiResponse = gson.fromJson(infoBodyString, UserApiResponse::class.java)
                    val userInfo = apiResponse.userInfo

                    // A parseable reply without user_info, or with auth 0 (the server's reply to
                    // wrong credentials), is treated as rejected credentials.
                    if (userInfo == null || userInfo.auth == 0) {
                        withContext(Dispatchers.Main) {
                            InvalidUserDataError(this@ProfileActivity, onComplete).run()
                        }
                        return@launch
                    }

                    // Carrega outros dados (canais, filmes, séries)
                    // The six requests run under their own SupervisorJob: a failing one would
                    // otherwise cancel this coroutine, so the catch below could not reach Main.
                    val supervisor = SupervisorJob()
                    // All six requests start before the first await, so they run concurrently.
                    // Awaiting them in a fixed order only fixes the order in which the results are
                    // read.
                    val liveCatsDeferred = async(supervisor) { LiveCategoriesJob(user, pass).run() }
                    val streamsDeferred = async(supervisor) { liveStreamsJob(user, pass) }
                    val vodCatsDeferred = async(supervisor) { vodCategoriesJob(user, pass) }
                    val vodStreamsDeferred = async(supervisor) { vodStreamsJob(user, pass) }
                    val seriesCatsDeferred = async(supervisor) { seriesCategoriesJob(user, pass) }
                    val seriesDeferred = async(supervisor) { seriesJob(user, pass) }

                    // await rethrows the exception of a request that failed by throwing. That
                    // exception reaches the outer catch, which runs ConnectionError.
                    val liveCatsResponse = liveCatsDeferred.await()
                    val streamsResponse = streamsDeferred.await()
                    val vodCatsResponse = vodCatsDeferred.await()
                    val vodStreamsResponse = vodStreamsDeferred.await()
                    val seriesCatsResponse = seriesCatsDeferred.await()
                    val seriesResponse = seriesDeferred.await()

                    // Verifica se as requisições foram bem-sucedidas
                    if (!liveCatsResponse.isSuccessful || !streamsResponse.isSuccessful ||
                        !vodCatsResponse.isSuccessful || !vodStreamsResponse.isSuccessful ||
                        !seriesCatsResponse.isSuccessful || !seriesResponse.isSuccessful
                    ) {
                        // All six calls must succeed. On any failure the partial results are
                        // discarded and AppStorage and the cache keep their previous contents.
                        withContext(Dispatchers.Main) {
                            Log.e("API", "Erro em uma das requisições")
                            ContentListsFailure(this@ProfileActivity, onComplete).run()
                        }
                        return@launch
                    }

                    // A successful response without a body becomes an empty list, so a refresh can
                    // replace a stored list with an empty one.
                    val categorias = liveCatsResponse.body() ?: emptyList()
                    val canais = streamsResponse.body() ?: emptyList()
                    val vodCategories = vodCatsResponse.body() ?: emptyList()
                    val vodStreams = vodStreamsResponse.body() ?: emptyList()

                    // Cria novas instâncias de SeriesCategory a partir da resposta
                    val seriesCategories = seriesCatsResponse.body()?.map { category ->
                        SeriesCategory(
                            categoryId = category.categoryId,
                            categoryName = category.categoryName,
                            parentId = category.parentId
                        )
                    } ?: emptyList()

                    // Series categories are copied into new SeriesCategory objects field by field,
                    // while the series list is stored exactly as received.
                    val seriesList = seriesResponse.body() ?: emptyList()

                    // Atualiza o AppStorage e o CacheManager com os novos dados
                    withContext(Dispatchers.IO) {
                        // AppStorage and the cache are written only after user_info and all six
                        // lists have succeeded.
                        SaveUserDataAction(
                            this@ProfileActivity, userInfo, categorias, canais,
                            vodCategories, vodStreams, seriesCategories, seriesList
                        ).run()
                    }

                    // This is the only branch that passes onComplete to CompleteAction, after the
                    // save has finished.
                    withContext(Dispatchers.Main) {
                        CompleteAction(onComplete).run()
                    }

                } catch (e: JsonSyntaxException) {
                    withContext(Dispatchers.Main) {
                        // Only the body's length is logged, never its contents.
                        Log.e("API", "Erro ao parsear JSON do user_info (${infoBodyString.length} caracteres)")
                        // A reply that is not a user_info object is the server's message, e.g.
                        // "Conta expirada": it is shown as text.
                        ResponseMessageError(infoBodyString, this@ProfileActivity, onComplete).run()
                    }
                }

            } catch (e: Exception) {
                // Exceptions not caught by the inner handler end here, for example network errors
                // from getUserInfo or from an awaited list request.
                withContext(Dispatchers.Main) {
                    Log.e("API", "Erro ao carregar dados após atualização", e)
                    ConnectionError(this@ProfileActivity, onComplete).run()
                }
            }
        }
    }

    /**
     * Diálogo simples de confirmação para trocar de conta
     */
    private fun showTrocarContaDialog() {
        // On confirmation, navigateToLogin starts the login screen in a new task. Stored
        // credentials and cached data are left untouched.
        AlertDialog.Builder(this)
            .setTitle("Trocar de Conta")
            .setMessage("Deseja trocar para outra conta?")
            .setPositiveButton("Sim") { _, _ ->
                navigateToLogin()
            }
            .setNegativeButton("Cancelar", null)
            .show()
    }

    /**
     * Diálogo para limpar cache
     */
    private fun clearAppCache() {
        // Nothing is deleted unless the user confirms. After clearing, loadUserData re-reads
        // whatever is left, so the labels may fall back to the saved-preference username.
        AlertDialog.Builder(this)
            .setTitle("Limpar Cache")
            .setMessage("Deseja limpar todo o cache do aplicativo?")
            .setPositiveButton("Sim") { _, _ ->
                clearCacheData()
                Toast.makeText(this, "Cache limpo com sucesso", Toast.LENGTH_SHORT).show()
                loadUserData()
            }
            .setNegativeButton("Cancelar", null)
            .show()
    }

    private fun clearCacheData() {
        try {
            val dir = filesDir
            // Only these seven names are deleted from filesDir; any other file stays in place.
            val files = listOf(
                "user_info.json",
                "categories.json",
                "streams.json",
                "vod_categories.json",
                "vod_streams.json",
                "series_categories.json",
                "series.json"
            )

            files.forEach { fileName ->
                val file = File(dir, fileName)
                // Files that do not exist are skipped, and the boolean result of delete is not
                // checked.
                if (file.exists()) {
                    file.delete()
                }
            }

            // Limpar AppStorage também
            clearAppStorageData()

            Log.d("ProfileActivity", "Cache limpo com sucesso")

        } catch (e: Exception) {
            Log.e("ProfileActivity", "Erro ao limpar cache: ${e.message}")
            Toast.makeText(this, "Erro ao limpar cache", Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Diálogo Sobre
     */
    private fun showAboutDialog() {
        try {
            // versionName can be null and is then shown as the text "null". Any exception, such as
            // the package not being found, falls back to the dialog without a version.
            val packageInfo = packageManager.getPackageInfo(packageName, 0)
            val version = packageInfo.versionName
            AlertDialog.Builder(this)
                .setTitle("Sobre o Aplicativo")
                .setMessage("Versão: $version\n\nDesenvolvido por RenbeLio")
                .setPositiveButton("OK", null)
                .show()
        } catch (e: Exception) {
            AlertDialog.Builder(this)
                .setTitle("Sobre o Aplicativo")
                .setMessage("Desenvolvido por RenbeLio")
                .setPositiveButton("OK", null)
                .show()
        }
    }

    /**
     * Alterna conteúdo adulto
     */
    private fun toggleConteudoAdulto() {
        val prefs = getSharedPreferences("UnitVPrefs", MODE_PRIVATE)
        // The flag defaults to false, and the toast reports the new value. For example, a stored
        // false is saved as true and the toast shows ativado.
        val current = prefs.getBoolean("adult_content_enabled", false)
        prefs.edit().putBoolean("adult_content_enabled", !current).apply()
        val status = if (!current) "ativado" else "desativado"
        Toast.makeText(this, "Conteúdo adulto $status", Toast.LENGTH_SHORT).show()
    }

    // =========================================
    // MÉTODOS DE NAVEGAÇÃO E UTILIDADES
    // =========================================

    private fun navigateToLogin() {
        val intent = Intent(this, LoginActivityUs::class.java)
        // CLEAR_TASK combined with NEW_TASK clears the current task's activities, so Back from the
        // login screen does not return here.
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
        finish()
    }

    // =========================================
    // MÉTODOS DNS VPN
    // =========================================

    private fun startVpnWithDns(dns: String) {
        Log.d("ProfileActivity", "Iniciando VPN com DNS: $dns")
        // prepare returns an intent only when the user has not yet given VPN consent. Null means
        // consent already exists, so the service can start at once.
        val prepareIntent = VpnService.prepare(this)
        if (prepareIntent != null) {
            // The chosen dns waits in dnsPendente until consent; onActivityResult starts it.
            dnsPendente = dns
            startActivityForResult(prepareIntent, REQUEST_VPN_PERMISSION)
        } else {
            startVpnService(dns)
        }
    }

    private fun startVpnService(dns: String) {
        // The DNS reaches LocalVpnService as the "DNS" extra. The preference is saved right after
        // startService without waiting for the service to run.
        val intent = Intent(this, LocalVpnService::class.java)
        intent.putExtra("DNS", dns)
        startService(intent)
        val prefs = getSharedPreferences("UnitVPrefs", MODE_PRIVATE)
        prefs.edit().putString(PREF_DNS, dns).apply()
        Toast.makeText(this, "DNS ativado: $dns", Toast.LENGTH_SHORT).show()
    }

    private fun stopVpnService() {
        // Also called from the exit path, where it writes none and shows its toast even if no DNS
        // was active.
        val intent = Intent(this, LocalVpnService::class.java)
        stopService(intent)
        val prefs = getSharedPreferences("UnitVPrefs", MODE_PRIVATE)
        prefs.edit().putString(PREF_DNS, DNS_NONE).apply()
        Toast.makeText(this, "DNS desativado", Toast.LENGTH_SHORT).show()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // If consent is denied, or the result belongs to another request, nothing starts and the
        // stored DNS stays as it was.
        if (requestCode == REQUEST_VPN_PERMISSION) {
            if (resultCode == RESULT_OK) {
                val dnsSalvo = dnsPendente
                if (dnsSalvo != null) {
                    startVpnService(dnsSalvo)
                }
            }
        }
    }

    // =========================================
    // MÉTODOS DE SAÍDA E CLEANUP
    // =========================================

    /**
     * Diálogo de confirmação antes de fechar o app completamente
     */
    private fun showSairDialogCompleto() {
        android.app.AlertDialog.Builder(this)
            .setTitle("Sair do aplicativo")
            .setMessage("Deseja realmente sair e liberar toda a memória RAM?")
            .setPositiveButton("Sim, sair completamente") { _, _ ->
                killAppCompletely()
            }
            .setNegativeButton("Não, apenas voltar") { dialog, _ ->
                dialog.dismiss()
            }
            .setOnCancelListener {
                // Não faz nada ao cancelar
            }
            .show()
    }

    /**
     * Limpa todos os recursos e fecha o app completamente
     */
    private fun killAppCompletely() {
        // Cleanup runs synchronously first. The main looper then finishes the activities after 100
        // ms and ends the process 150 ms after that.
        cleanupBeforeExit()

        Handler(Looper.getMainLooper()).postDelayed({
            try {
                // finishAffinity closes this activity and the ones below it in the task;
                // finishAndRemoveTask then drops the task from recents.
                finishAffinity()
                finishAndRemoveTask()

                Handler(Looper.getMainLooper()).postDelayed({
                    killAppProcess()
                }, 150)

            } catch (e: Exception) {
                // If finishing throws, the process is ended at once without the 150 ms delay.
                forceKillApp()
            }
        }, 100)
    }

    private fun cleanupBeforeExit() {
        try {
            // A single try covers all four steps, so an exception in one step silently skips the
            // steps after it.
            stopVpnService()
            clearAllHandlers()
            clearCacheData()
            clearAppStorageData()
        } catch (_: Exception) {
            // Ignora erro de cleanup
        }
    }

    private fun clearAllHandlers() {
        // Esta tela não mantém handlers próprios
    }

    /**
     * userInfo becomes null and every list becomes empty, so a later loadUserData falls back to
     * the disk cache.
     */
    private fun clearAppStorageData() {
        try {
            // Limpar AppStorage
            AppStorage.userInfo = null
            AppStorage.categorias = emptyList()
            AppStorage.canais = emptyList()
            AppStorage.vodCategories = emptyList()
            AppStorage.vodStreams = emptyList()
            AppStorage.seriesCategories = emptyList()
            AppStorage.series = emptyList()

        } catch (e: Exception) {
            Log.e("ProfileActivity", "Erro ao limpar AppStorage: ${e.message}")
        }
    }

    /**
     * Mata o processo do aplicativo
     */
    private fun killAppProcess() {
        // exitProcess(0) ends the process with status 0. If it throws, forceKillApp is tried
        // instead.
        try {
            val pid = Process.myPid()
            exitProcess(0)

            Handler(Looper.getMainLooper()).postDelayed({
                Process.killProcess(pid)
            }, 200)

        } catch (_: Exception) {
            forceKillApp()
        }
    }

    /**
     * Escalates through three ways of ending the process: Runtime.halt, which skips shutdown
     * hooks, then killProcess on this pid, then exitProcess(1).
     */
    private fun forceKillApp() {
        try {
            Runtime.getRuntime().halt(0)
        } catch (_: Exception) {
            try {
                Process.killProcess(Process.myPid())
            } catch (_: Exception) {
                exitProcess(1)
            }
        }
    }

    // =========================================
    // MÉTODOS DE ERRO
    // =========================================

    internal fun showError(message: String) {
        // Visible within the module. The message is passed through cleanErrorMessage first and
        // then shown as a long toast.
        val displayMessage = cleanErrorMessage(message)
        Toast.makeText(this, displayMessage, Toast.LENGTH_LONG).show()
    }

    /**
     * Checks run in order and the first match wins. HTML or server markers, matched
     * case-sensitively, are checked first, then timeout and network, ignoring case, and then
     * length. For example, "Network timeout" matches timeout first, and a 150-character plain
     * message becomes its first 100 characters plus "...", 103 characters in total.
     */
    private fun cleanErrorMessage(errorMessage: String): String {
        return when {
            errorMessage.contains("<html>") || errorMessage.contains("</body>") ||
                    errorMessage.contains("nginx") || errorMessage.contains("404 Not Found") ->
                "Serviço temporariamente indisponível"

            errorMessage.contains("timeout", true) -> "Tempo de conexão esgotado"
            errorMessage.contains("network", true) -> "Problema de conexão com a internet"
            errorMessage.length > 100 -> errorMessage.substring(0, 100) + "..."
            else -> errorMessage
        }
    }
}
