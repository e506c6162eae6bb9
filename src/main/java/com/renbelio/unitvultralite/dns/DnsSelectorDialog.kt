/*
 * Shows a single-choice dialog of DNS options and reports the choice through a callback. show()
 * reads the saved value from prefs to decide which row starts checked. Tapping a row dismisses the
 * dialog and passes that row's value to onDnsSelected. The dialog never writes prefs itself.
 */
package com.renbelio.unitvultralite.dns

import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AlertDialog

/**
 * Lista "Nenhum" e os servidores DNS; a opção marcada é a salva em prefs[prefDnsKey].
 * Escolher uma opção fecha o diálogo e chama onDnsSelected com dnsNone ou o IP do servidor.
 */
class DnsSelectorDialog(
    private val context: Context,
    private val prefs: SharedPreferences,
    private val prefDnsKey: String,
    private val dnsNone: String,
    private val onDnsSelected: (String) -> Unit
) {
    /**
     * Label and value pairs, shown in this order. Only the first pair carries dnsNone as its
     * value; the others carry the server IP.
     */
    private val opcoes = listOf(
        "Nenhum (DNS do provedor)" to dnsNone,
        "Google (8.8.8.8)" to "8.8.8.8",
        "Cloudflare (1.1.1.1)" to "1.1.1.1",
        "Quad9 (9.9.9.9)" to "9.9.9.9",
        "OpenDNS (208.67.222.222)" to "208.67.222.222"
    )

    fun show() {
        // A saved value that matches no pair gives -1, so no row starts checked.
        val atual = opcoes.indexOfFirst { it.second == prefs.getString(prefDnsKey, dnsNone) }
        AlertDialog.Builder(context)
            .setTitle("Configurar DNS")
            .setSingleChoiceItems(opcoes.map { it.first }.toTypedArray(), atual) { dialog, which ->
                dialog.dismiss()
                onDnsSelected(opcoes[which].second)
            }
            .setNegativeButton("Cancelar", null)
            .show()
    }
}
