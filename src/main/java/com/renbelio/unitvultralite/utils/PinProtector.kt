/*
 * Treats a name as adult when its lowercased form contains any word from a fixed list, and gates
 * access with an AlertDialog that compares a numeric entry to a fixed PIN.
 */
package com.renbelio.unitvultralite.utils

import android.content.Context
import android.text.InputType
import android.widget.EditText
import androidx.appcompat.app.AlertDialog

/**
 * Proteção de conteúdo adulto: reconhece títulos adultos pelo nome e pede o PIN antes de abri-los.
 */
object PinProtector {

    private const val PIN_PADRAO = "0000"
    private val PALAVRAS_ADULTAS = listOf("adult", "xxx", "+18", "18+", "erótic", "erotic")

    fun canalEhAdulto(nome: String?): Boolean {
        // A null name is never adult. Example: Canal XXX HD lowercases to contain xxx and matches;
        // substring matching also flags Adultos through adult.
        val n = nome?.lowercase() ?: return false
        return PALAVRAS_ADULTAS.any { n.contains(it) }
    }

    /** Mostra o diálogo do PIN; o callback recebe true só com o PIN correto. Cancelar não chama o callback. */
    fun solicitarPin(context: Context, callback: (Boolean) -> Unit) {
        val input = EditText(context).apply {
            // Numeric keypad with masked digits.
            inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD
            hint = "PIN"
        }
        AlertDialog.Builder(context)
            .setTitle("Conteúdo adulto")
            .setMessage("Digite o PIN para continuar")
            .setView(input)
            .setPositiveButton("OK") { _, _ -> callback(input.text.toString() == PIN_PADRAO) }
            .setNegativeButton("Cancelar", null)
            .show()
    }
}
