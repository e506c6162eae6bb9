/*
 * Turns a channel's short EPG into what the player shows: the current and next programme, a 0–100
 * progress value and the remaining time as text. It also formats programme times and cleans
 * programme text. getEpgInfoForChannel reads the saved credentials, fetches the listings on a
 * main-thread scope and hands them to montarInfo. decodeEpgText and htmlClean undo Base64 and HTML
 * in titles and descriptions.
 */
package com.renbelio.unitvultralite.epg

import android.content.Context
import android.os.Build
import android.text.Html
import android.util.Base64
import com.renbelio.unitvultralite.models.EpgListing
import com.renbelio.unitvultralite.models.LiveStream
import com.renbelio.unitvultralite.network.RetrofitClient
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Programa atual e próximo de um canal, a partir do EPG curto do servidor.
 */
object EpgManager {

    /**
     * progresso is the percentage of the current programme already elapsed. tempoRestante reads
     * like "45 min" or "1h 02min".
     */
    data class EpgInfo(
        val programaAtual: EpgListing?,
        val proximoPrograma: EpgListing?,
        val progresso: Int,
        val tempoRestante: String
    )

    /**
     * SupervisorJob keeps one failed launch from cancelling the others. Main is the dispatcher, so
     * callbacks run on the UI thread.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)

    /** O callback roda na thread principal; recebe null sem programação ou com erro. */
    fun getEpgInfoForChannel(context: Context, canal: LiveStream, callback: (EpgInfo?) -> Unit) {
        /**
         * Credentials are read before launching, on the caller's thread. Missing keys become empty
         * strings.
         */
        val prefs = context.getSharedPreferences("UnitVPrefs", Context.MODE_PRIVATE)
        val user = prefs.getString("username", "") ?: ""
        val pass = prefs.getString("password", "") ?: ""
        scope.launch {
            val lista = try {
                RetrofitClient.apiService.getShortEpg(user, pass, streamId = canal.streamId).body()?.epgListings
            } catch (e: Exception) {
                null
            }
            // An exception, an unsuccessful reply (null body) and an empty list all give null.
            // Otherwise the listings are measured against the current time in epoch seconds.
            callback(if (lista.isNullOrEmpty()) null else montarInfo(lista, System.currentTimeMillis() / 1000))
        }
    }

    /** O programa no ar agora (ou o primeiro da lista, se nenhum cobre o horário) e o seguinte. */
    private fun montarInfo(lista: List<EpgListing>, agora: Long): EpgInfo {
        // If no programme covers now, indexOfFirst gives -1 and the first listing is used.
        val i = lista.indexOfFirst { agora >= it.startTimestamp && agora < it.stopTimestamp }.coerceAtLeast(0)
        val atual = lista[i]
        // At least 1, so a zero-length programme does not divide by zero.
        val duracao = (atual.stopTimestamp - atual.startTimestamp).coerceAtLeast(1)
        // For start 1000, stop 4600 and now 1900: 900 * 100 / 3600 = 25. A programme not yet
        // started is clamped to 0, and one already over is clamped to 100.
        val progresso = ((agora - atual.startTimestamp) * 100 / duracao).toInt().coerceIn(0, 100)
        // Rounds up to whole minutes. With 2700 s left: (2700 + 59) / 60 = 45 gives "45 min". With
        // 3700 s left: 62 gives "1h 02min". A programme that has ended gives "0 min".
        val minutos = ((atual.stopTimestamp - agora).coerceAtLeast(0) + 59) / 60
        val restante = if (minutos >= 60) "%dh %02dmin".format(minutos / 60, minutos % 60) else "$minutos min"
        return EpgInfo(atual, lista.getOrNull(i + 1), progresso, restante)
    }

    /**
     * Timestamps are epoch seconds. The time is formatted in the device's default time zone.
     */
    fun formatarHorario(timestamp: Long): String =
        SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date(timestamp * 1000))

    /**
     * Null or blank input gives "". Otherwise the text is Base64-decoded when it looks like
     * Base64, and is always HTML-cleaned.
     */
    fun decodeEpgText(text: String?): String {
        if (text.isNullOrBlank()) return ""
        val trimmed = text.trim()

        // Text counts as Base64 only when its length is a multiple of 4 and it uses just the
        // Base64 alphabet. "TmV3cw==" (8 chars) is decoded, but "Jornal Nacional" contains a space
        // and is kept as plain text.
        val looksBase64 = (trimmed.length % 4 == 0) &&
                trimmed.matches(Regex("^[A-Za-z0-9+/=\\r\\n]+$"))

        if (looksBase64) {
            try {
                // A malformed payload throws here and is then handled as plain text below.
                val bytes = Base64.decode(trimmed, Base64.DEFAULT)
                val asUtf8 = String(bytes, Charsets.UTF_8).trim()
                val unescaped = htmlClean(asUtf8)
                // The HTML-cleaned text is preferred. If cleaning leaves nothing, the raw decoded
                // text is used, and if that is blank too, the original input.
                return if (unescaped.isNotBlank()) unescaped else asUtf8.ifBlank { trimmed }
            } catch (_: Exception) { /* segue como texto normal */ }
        }

        // Plain text is still HTML-cleaned, so entities such as &amp; become &.
        return htmlClean(trimmed)
    }

    /**
     * Needed for the one-argument fromHtml used below API 24.
     */
    @Suppress("DEPRECATION")
    private fun htmlClean(s: String): String {
        return try {
            // FROM_HTML_MODE_LEGACY on API 24+ gives the same parsing as the older one-argument
            // overload. Any parse failure returns the input unchanged.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                Html.fromHtml(s, Html.FROM_HTML_MODE_LEGACY).toString().trim()
            } else {
                Html.fromHtml(s).toString().trim()
            }
        } catch (_: Exception) {
            s
        }
    }
}
