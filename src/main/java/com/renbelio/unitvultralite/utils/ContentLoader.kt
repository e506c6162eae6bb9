/*
 * Talks to the IPTV server through RetrofitClient, configured for the given baseUrl before the
 * account check, then fetches the content lists in parallel. buscarUserInfo makes the account call
 * and parses its raw body with Gson. carregar builds on it: it validates auth and status, awaits
 * all six list requests and, only when every one succeeded, writes them to disk through
 * CacheManager and to memory through AppStorage. HttpException, IOException and
 * IllegalArgumentException map to specific messages and anything else to a generic one, so no
 * exception escapes.
 */
package com.renbelio.unitvultralite.utils

import android.content.Context
import com.google.gson.Gson
import com.renbelio.unitvultralite.models.UserApiResponse
import com.renbelio.unitvultralite.models.UserInfo
import com.renbelio.unitvultralite.network.RetrofitClient
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import retrofit2.HttpException

/**
 * The account check and the six lists, shared by the login and the main screen's reload.
 */
object ContentLoader {

    /**
     * The account's user_info on the IPTV server at baseUrl (null when the reply has none). An error
     * reply throws HttpException; a failed connection, IOException.
     */
    suspend fun buscarUserInfo(baseUrl: String, user: String, pass: String): UserInfo? =
        withContext(Dispatchers.IO) {
            // Called before RetrofitClient.api is read, both here and in carregar, which reads api
            // only after this call returns.
            RetrofitClient.configureRetrofit(baseUrl)
            val resposta = RetrofitClient.api.getUserInfo(user, pass)
            if (!resposta.isSuccessful) throw HttpException(resposta)
            // use closes the raw body after reading it; a missing body or a reply without
            // user_info gives null.
            resposta.body()?.use { Gson().fromJson(it.string(), UserApiResponse::class.java) }?.userInfo
        }

    /**
     * Checks user_info (Active) on the IPTV server at baseUrl, downloads the six lists and saves
     * them to CacheManager and AppStorage. Returns null on success, otherwise the message to show;
     * on failure nothing is saved.
     */
    suspend fun carregar(context: Context, baseUrl: String, user: String, pass: String): String? =
        withContext(Dispatchers.IO) {
            try {
                val userInfo = buscarUserInfo(baseUrl, user, pass)
                val api = RetrofitClient.api
                // A null user_info and auth 0 both mean rejected credentials; auth is checked
                // before status, so a rejected login never reports an inactive account.
                if (userInfo == null || userInfo.auth == 0) return@withContext "Usuário ou senha inválidos"
                if (!"Active".equals(userInfo.status, ignoreCase = true)) return@withContext "Conta inativa ou vencida"

                // Inside coroutineScope, a thrown exception in any async cancels the others and is
                // rethrown here, into the catch blocks below.
                coroutineScope {
                    val categorias = async { api.getLiveCategories(user, pass) }
                    val canais = async { api.getLiveStreams(user, pass) }
                    val vodCategories = async { api.getVodCategories(user, pass) }
                    val vodStreams = async { api.getVodStreams(user, pass) }
                    val seriesCategories = async { api.getSeriesCategories(user, pass) }
                    val series = async { api.getSeries(user, pass) }
                    // Awaiting all six before checking keeps the save all-or-nothing: one
                    // unsuccessful response, say a 500 on get_series, returns the message with
                    // nothing written.
                    val respostas = listOf(categorias, canais, vodCategories, vodStreams, seriesCategories, series).map { it.await() }
                    if (respostas.any { !it.isSuccessful }) return@coroutineScope "Falha ao carregar listas de conteúdo."

                    // Every deferred is already complete, so the awaits below return at once; a
                    // null body is saved as an empty list.
                    CacheManager.saveUserInfo(context, userInfo)
                    AppStorage.userInfo = userInfo
                    (categorias.await().body() ?: emptyList()).let { CacheManager.saveCategories(context, it); AppStorage.categorias = it }
                    (canais.await().body() ?: emptyList()).let { CacheManager.saveStreams(context, it); AppStorage.canais = it }
                    (vodCategories.await().body() ?: emptyList()).let { CacheManager.saveVodCategories(context, it); AppStorage.vodCategories = it }
                    (vodStreams.await().body() ?: emptyList()).let { CacheManager.saveVodStreams(context, it); AppStorage.vodStreams = it }
                    (seriesCategories.await().body() ?: emptyList()).let { CacheManager.saveSeriesCategories(context, it); AppStorage.seriesCategories = it }
                    (series.await().body() ?: emptyList()).let { CacheManager.saveSeries(context, it); AppStorage.series = it }
                    null
                }
            } catch (e: HttpException) {
                "Servidor respondeu com erro ${e.code()}"
            } catch (e: IOException) {
                "Não foi possível conectar ao servidor"
            } catch (e: IllegalArgumentException) {
                "Endereço do servidor inválido"
            } catch (e: Exception) {
                "Resposta inválida do servidor"
            }
        }
}
