/*
 * Persists each piece of session data as a Gson JSON file, one file name per kind, through one
 * generic save and one generic load. The typed wrappers pick the file name and, for lists, a
 * TypeToken so Gson rebuilds List<LiveCategory> and the like. Each save overwrites the whole file.
 * Errors on either side are logged and swallowed, so a failed save leaves the previous file and a
 * failed load reads as null. hasValidUserCache reads the saved account to decide whether it still
 * counts.
 */
package com.renbelio.unitvultralite.utils

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.renbelio.unitvultralite.models.LiveCategory
import com.renbelio.unitvultralite.models.LiveStream
import com.renbelio.unitvultralite.models.Series
import com.renbelio.unitvultralite.models.SeriesCategory
import com.renbelio.unitvultralite.models.UserInfo
import com.renbelio.unitvultralite.models.VodCategory
import com.renbelio.unitvultralite.models.VodStream
import java.io.File
import java.lang.reflect.Type

/**
 * JSON copies of the user info and the content lists in filesDir. The file names are the ones
 * ProfileActivity deletes when clearing the cache. A missing or unreadable file loads as null.
 */
object CacheManager {
    private const val USER_INFO = "user_info.json"
    private const val CATEGORIES = "categories.json"
    private const val STREAMS = "streams.json"
    private const val VOD_CATEGORIES = "vod_categories.json"
    private const val VOD_STREAMS = "vod_streams.json"
    private const val SERIES_CATEGORIES = "series_categories.json"
    private const val SERIES = "series.json"

    private val gson = Gson()

    fun saveUserInfo(context: Context, userInfo: UserInfo) = save(context, USER_INFO, userInfo)
    fun loadUserInfo(context: Context): UserInfo? = load(context, USER_INFO, UserInfo::class.java)

    /**
     * The cached account can stand in for the server's answer only while it is active and not past
     * exp_date (epoch seconds; null means no expiry).
     */
    fun hasValidUserCache(context: Context): Boolean {
        val userInfo = loadUserInfo(context) ?: return false
        val expDate = userInfo.exp_date
        // Milliseconds are divided by 1000 to compare in seconds: exp_date 1700000000 with the
        // clock at 1699999999000 ms (1699999999 s) still passes; one second later the two are
        // equal and the strict test fails.
        return "Active".equals(userInfo.status, ignoreCase = true) &&
                (expDate == null || expDate > System.currentTimeMillis() / 1000)
    }

    // Live lists carry no live prefix: categories.json and streams.json.
    fun saveCategories(context: Context, categories: List<LiveCategory>) = save(context, CATEGORIES, categories)
    /**
     * The anonymous TypeToken subclass keeps the generic element type at runtime, which a plain
     * List class token would lose.
     */
    fun loadCategories(context: Context): List<LiveCategory>? =
        load(context, CATEGORIES, object : TypeToken<List<LiveCategory>>() {}.type)

    fun saveStreams(context: Context, streams: List<LiveStream>) = save(context, STREAMS, streams)
    fun loadStreams(context: Context): List<LiveStream>? =
        load(context, STREAMS, object : TypeToken<List<LiveStream>>() {}.type)

    fun saveVodCategories(context: Context, categories: List<VodCategory>) = save(context, VOD_CATEGORIES, categories)
    fun loadVodCategories(context: Context): List<VodCategory>? =
        load(context, VOD_CATEGORIES, object : TypeToken<List<VodCategory>>() {}.type)

    fun saveVodStreams(context: Context, streams: List<VodStream>) = save(context, VOD_STREAMS, streams)
    fun loadVodStreams(context: Context): List<VodStream>? =
        load(context, VOD_STREAMS, object : TypeToken<List<VodStream>>() {}.type)

    fun saveSeriesCategories(context: Context, categories: List<SeriesCategory>) =
        save(context, SERIES_CATEGORIES, categories)
    fun loadSeriesCategories(context: Context): List<SeriesCategory>? =
        load(context, SERIES_CATEGORIES, object : TypeToken<List<SeriesCategory>>() {}.type)

    fun saveSeries(context: Context, series: List<Series>) = save(context, SERIES, series)
    fun loadSeries(context: Context): List<Series>? =
        load(context, SERIES, object : TypeToken<List<Series>>() {}.type)

    private fun save(context: Context, fileName: String, data: Any) {
        try {
            // writeText replaces the file's content in one call; filesDir is app-private storage.
            File(context.filesDir, fileName).writeText(gson.toJson(data))
        } catch (e: Exception) {
            Log.e("CacheManager", "Erro ao salvar $fileName: ${e.message}")
        }
    }

    /**
     * T is not checked: the caller's Type decides what Gson builds, and the unchecked cast to T
     * holds only while the two match.
     */
    private fun <T> load(context: Context, fileName: String, type: Type): T? {
        val file = File(context.filesDir, fileName)
        // A missing file is the normal first-run case and is not logged.
        if (!file.exists()) return null
        return try {
            // Gson returns null for empty input, so an empty file also loads as null.
            gson.fromJson<T>(file.readText(), type)
        } catch (e: Exception) {
            Log.e("CacheManager", "Erro ao ler $fileName: ${e.message}")
            null
        }
    }
}
