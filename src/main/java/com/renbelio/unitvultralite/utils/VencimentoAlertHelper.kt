/*
 * Converts exp_date from seconds to milliseconds and formats it as dd/MM/yyyy for the label. From
 * the time remaining it picks an expired message, a days-left warning or nothing, and only a
 * message opens the dialog.
 */
package com.renbelio.unitvultralite.utils

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.renbelio.unitvultralite.databinding.DialogVencimentoBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Escreve o vencimento (exp_date em segundos; null = sem vencimento) no TextView e, se a conta
 * venceu ou vence em até DIAS_ALERTA dias, mostra o dialog_vencimento com o QR code de renovação.
 */
class VencimentoAlertHelper(private val context: Context) {

    companion object {
        const val DIAS_ALERTA = 7
        private const val DIA_MS = 24 * 60 * 60 * 1000L
    }

    fun verificarEExibirAlerta(expDate: Long?, textView: TextView) {
        if (expDate == null) {
            textView.text = "Ilimitado"
            return
        }
        // Date takes milliseconds, hence the times 1000; the day shown follows the device's
        // default time zone.
        val data = SimpleDateFormat("dd/MM/yyyy", Locale("pt", "BR")).format(Date(expDate * 1000))
        textView.text = data
        val restante = expDate * 1000 - System.currentTimeMillis()
        val mensagem = when {
            restante <= 0 -> "Sua assinatura venceu em $data. Renove para continuar assistindo."
            restante <= DIAS_ALERTA * DIA_MS -> {
                // Rounds up: anything from 1 ms to 24 h left gives 1 day and 24 h plus 1 ms gives
                // 2, so the warning never says 0 days.
                val dias = (restante + DIA_MS - 1) / DIA_MS
                "Sua assinatura vence em $dias dia(s), em $data. Renove para não perder o acesso."
            }
            else -> return
        }
        exibirDialogo(mensagem)
    }

    private fun exibirDialogo(mensagem: String) {
        val dialogBinding = DialogVencimentoBinding.inflate(LayoutInflater.from(context))
        dialogBinding.txtMensagemVencimento.text = mensagem
        dialogBinding.txtQRCodeLabel.text = "Escaneie o QR code para renovar"
        // create instead of show, so the OK listener can dismiss this dialog instance.
        val dialog = AlertDialog.Builder(context).setView(dialogBinding.root).create()
        dialogBinding.btnOkVencimento.setOnClickListener { dialog.dismiss() }
        dialog.show()
        // Focus moves only after show, so a remote's OK key lands on the button.
        dialogBinding.btnOkVencimento.requestFocus()
    }
}
