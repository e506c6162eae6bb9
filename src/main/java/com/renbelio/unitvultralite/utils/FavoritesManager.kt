/*
 * Keeps three string sets in the Favorites preferences, one per key, with thin public wrappers
 * over the shared private getIds, add and remove. Each add or remove reads the current set, builds
 * a new one and writes it back with apply. Adding the same id again is harmless, and removing an
 * absent id changes nothing. Ids are compared as exact strings.
 */
package com.renbelio.unitvultralite.utils

import android.content.Context

/**
 * Favourite ids (streamId or seriesId as text), one set each for channels, films and series.
 */
object FavoritesManager {
    private const val PREFS_NAME = "Favorites"
    private const val KEY_LIVE = "favorite_live"
    private const val KEY_MOVIES = "favorite_movies"
    private const val KEY_SERIES = "favorite_series"

    fun getFavoriteLiveIds(context: Context): Set<String> = getIds(context, KEY_LIVE)
    /**
     * The set is read from prefs on every call; no copy is kept in memory.
     */
    fun isFavoriteLive(context: Context, streamId: String): Boolean = streamId in getIds(context, KEY_LIVE)
    fun addFavoriteLive(context: Context, streamId: String) = add(context, KEY_LIVE, streamId)
    fun removeFavoriteLive(context: Context, streamId: String) = remove(context, KEY_LIVE, streamId)

    fun getFavoriteMovieIds(context: Context): Set<String> = getIds(context, KEY_MOVIES)
    fun isFavoriteMovie(context: Context, streamId: String): Boolean = streamId in getIds(context, KEY_MOVIES)
    fun addFavoriteMovie(context: Context, streamId: String) = add(context, KEY_MOVIES, streamId)
    fun removeFavoriteMovie(context: Context, streamId: String) = remove(context, KEY_MOVIES, streamId)

    fun getFavoriteSeriesIds(context: Context): Set<String> = getIds(context, KEY_SERIES)
    fun isFavoriteSeries(context: Context, seriesId: String): Boolean = seriesId in getIds(context, KEY_SERIES)
    fun addFavoriteSeries(context: Context, seriesId: String) = add(context, KEY_SERIES, seriesId)
    fun removeFavoriteSeries(context: Context, seriesId: String) = remove(context, KEY_SERIES, seriesId)

    private fun prefs(context: Context) = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    // A copy: the set getStringSet returns must not be changed.
    private fun getIds(context: Context, key: String): Set<String> =
        prefs(context).getStringSet(key, null)?.toSet() ?: emptySet()

    private fun add(context: Context, key: String, id: String) {
        // Example: {1, 2} plus 2 stays {1, 2}, and plus 3 writes {1, 2, 3}; the plus operator
        // builds a new set rather than changing the one read.
        prefs(context).edit().putStringSet(key, getIds(context, key) + id).apply()
    }

    private fun remove(context: Context, key: String, id: String) {
        prefs(context).edit().putStringSet(key, getIds(context, key) - id).apply()
    }
}
