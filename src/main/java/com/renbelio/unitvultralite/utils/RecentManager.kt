/*
 * Keeps a most-recent-first watch history of movies, series and episodes, each list stored as a
 * Gson JSON string under its own key in one private SharedPreferences file. Every change reads the
 * whole list, edits it in memory and writes the whole list back. No copy is cached between calls.
 * Add methods drop any entry with the same id, insert the new one at index 0 and trim to a cap.
 * Progress updates for items not yet in history look the item up in CacheManager's cached
 * catalogue and record it only if it is found there.
 */
package com.renbelio.unitvultralite.utils

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object RecentManager {
    private const val PREFS_NAME = "RecentWatched"
    private const val KEY_RECENT_MOVIES = "recent_movies"
    private const val KEY_RECENT_SERIES = "recent_series"
    private const val KEY_RECENT_EPISODES = "recent_episodes"

    /**
     * Caps movies and series at 50 entries; episodes use five times this, 250.
     */
    private const val MAX_RECENT_ITEMS = 50

    /**
     * One movie history entry, unique by streamId. progress is a percentage, while lastPosition
     * and duration are stored exactly as the caller passes them. watchedAt is set only when the
     * entry is built; updateProgress keeps it.
     */
    data class RecentMovie(
        val streamId: Int,
        val name: String,
        val streamIcon: String?,
        val containerExtension: String?,
        val categoryId: String?,
        val watchedAt: Long = System.currentTimeMillis(),
        val progress: Int = 0, // 0-100
        val duration: Long = 0,
        val lastPosition: Long = 0
    )

    /**
     * One series entry, unique by seriesId. No method here fills lastWatchedEpisode, so it is
     * stored only if the caller's object already carries it.
     */
    data class RecentSeries(
        val seriesId: Int,
        val name: String,
        val cover: String?,
        val totalEpisodes: Int = 0,
        val watchedEpisodes: Int = 0,
        val lastWatchedAt: Long = System.currentTimeMillis(),
        val lastWatchedEpisode: EpisodeProgress? = null
    )

    /**
     * Episode record, unique by episodeId across all series. getWatchedEpisodesCount matches on
     * seriesId, so a record left at the default 0 counts toward no real series.
     */
    data class EpisodeProgress(
        val episodeId: Int,
        val episodeNum: Int,
        val seasonNum: Int,
        val title: String,
        val progress: Int = 0,
        val lastPosition: Long = 0,
        val duration: Long = 0,
        val watchedAt: Long = System.currentTimeMillis(),
        val seriesId: Int = 0
    )


    // Métodos para películas recientes
    fun addRecentMovie(context: Context, movie: RecentMovie) {
        val recentMovies = getRecentMovies(context).toMutableList()

        /**
         * Removing the old entry before inserting keeps each movie listed once and moves a
         * rewatched one to the top.
         */
        recentMovies.removeAll { it.streamId == movie.streamId }
        recentMovies.add(0, movie)
        if (recentMovies.size > MAX_RECENT_ITEMS) {
            // Clearing the subList view removes those items from the backing list. For example, 51
            // items after the insert clears index 50, dropping the oldest entry.
            recentMovies.subList(MAX_RECENT_ITEMS, recentMovies.size).clear()
        }

        saveRecentMovies(context, recentMovies)
    }

    /**
     * The existing-entry path clamps progress to 0..100, so 130 is stored as 100. It also leaves
     * the entry's list position and watchedAt unchanged. The new-entry path stores progress
     * unclamped.
     */
    fun updateProgress(context: Context, streamId: Int, progress: Int, lastPosition: Long = 0, duration: Long = 0) {
        val recentMovies = getRecentMovies(context).toMutableList()
        val existingIndex = recentMovies.indexOfFirst { it.streamId == streamId }

        if (existingIndex != -1) {
            val existing = recentMovies[existingIndex]
            recentMovies[existingIndex] = existing.copy(
                progress = progress.coerceIn(0, 100),
                lastPosition = lastPosition,
                duration = duration
            )
            saveRecentMovies(context, recentMovies)
        } else {
            // Si no está en recientes, añadirlo con el progreso
            val allVodStreams = CacheManager.loadVodStreams(context) ?: emptyList()
            val movie = allVodStreams.find { it.streamId == streamId }
            movie?.let {
                val recentMovie = RecentMovie(
                    streamId = it.streamId,
                    name = it.name,
                    streamIcon = it.streamIcon,
                    containerExtension = it.containerExtension,
                    categoryId = it.categoryId,
                    progress = progress,
                    lastPosition = lastPosition,
                    duration = duration
                )
                // Routing through addRecentMovie puts the new entry at the front and applies the
                // 50-item cap.
                addRecentMovie(context, recentMovie)
            }
        }
    }

    fun getRecentMovies(context: Context): List<RecentMovie> {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        // A missing key returns an empty list. If Gson yields null for the stored text, the result
        // is also empty. Malformed JSON is not caught here, so Gson's parse exception reaches the
        // caller.
        val json = prefs.getString(KEY_RECENT_MOVIES, null)

        return if (json != null) {
            // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
            // builds RecentMovie objects instead of maps.
            val type = object : TypeToken<List<RecentMovie>>() {}.type
            Gson().fromJson(json, type) ?: emptyList()
        } else {
            emptyList()
        }
    }

    fun getRecentMovie(context: Context, streamId: Int): RecentMovie? {
        return getRecentMovies(context).find { it.streamId == streamId }
    }

    // Métodos para series recientes
    fun addRecentSeries(context: Context, series: RecentSeries) {
        val recentSeries = getRecentSeries(context).toMutableList()

        // Eliminar la serie si ya está en la lista
        recentSeries.removeAll { it.seriesId == series.seriesId }

        // Añadir al principio
        recentSeries.add(0, series)

        // Mantener solo los últimos MAX_RECENT_ITEMS
        if (recentSeries.size > MAX_RECENT_ITEMS) {
            recentSeries.subList(MAX_RECENT_ITEMS, recentSeries.size).clear()
        }

        saveRecentSeries(context, recentSeries)
    }

    fun updateSeriesProgress(context: Context, seriesId: Int, watchedEpisodes: Int, totalEpisodes: Int) {
        val recentSeries = getRecentSeries(context).toMutableList()
        val existingIndex = recentSeries.indexOfFirst { it.seriesId == seriesId }

        if (existingIndex != -1) {
            val existing = recentSeries[existingIndex]
            // lastWatchedAt is refreshed here, but the series keeps its current place in the list.
            recentSeries[existingIndex] = existing.copy(
                watchedEpisodes = watchedEpisodes,
                totalEpisodes = totalEpisodes,
                lastWatchedAt = System.currentTimeMillis()
            )
            saveRecentSeries(context, recentSeries)
        } else {
            // Si la serie no está en recientes, añadirla
            val allSeries = CacheManager.loadSeries(context) ?: emptyList()
            val series = allSeries.find { it.seriesId == seriesId }
            series?.let {
                // This local shadows the outer list of the same name. Inside let it is the single
                // new entry, and addRecentSeries reloads the stored list itself.
                val recentSeries = RecentSeries(
                    seriesId = it.seriesId,
                    name = it.name,
                    cover = it.cover,
                    totalEpisodes = totalEpisodes,
                    watchedEpisodes = watchedEpisodes,
                    lastWatchedAt = System.currentTimeMillis()
                )
                addRecentSeries(context, recentSeries)
            }
        }
    }

    // Métodos para episodios
    fun updateEpisodeProgress(context: Context, episode: EpisodeProgress) {
        val episodes = getRecentEpisodes(context).toMutableList()
        // The caller's record fully replaces any earlier one for this episode; no fields are
        // merged. The record then moves to the front.
        episodes.removeAll { it.episodeId == episode.episodeId }
        episodes.add(0, episode)

        // Mantener solo los últimos 250 episodios
        if (episodes.size > MAX_RECENT_ITEMS * 5) {
            episodes.subList(MAX_RECENT_ITEMS * 5, episodes.size).clear()
        }

        saveRecentEpisodes(context, episodes)
    }

    fun getRecentSeries(context: Context): List<RecentSeries> {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val json = prefs.getString(KEY_RECENT_SERIES, null)

        return if (json != null) {
            val type = object : TypeToken<List<RecentSeries>>() {}.type
            Gson().fromJson(json, type) ?: emptyList()
        } else {
            emptyList()
        }
    }

    fun getRecentEpisodes(context: Context): List<EpisodeProgress> {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val json = prefs.getString(KEY_RECENT_EPISODES, null)

        return if (json != null) {
            val type = object : TypeToken<List<EpisodeProgress>>() {}.type
            Gson().fromJson(json, type) ?: emptyList()
        } else {
            emptyList()
        }
    }

    fun getSeriesProgress(context: Context, seriesId: Int): RecentSeries? {
        return getRecentSeries(context).find { it.seriesId == seriesId }
    }

    fun getEpisodeProgress(context: Context, episodeId: Int): EpisodeProgress? {
        return getRecentEpisodes(context).find { it.episodeId == episodeId }
    }

    fun getWatchedEpisodesCount(context: Context, seriesId: Int): Int {
        val episodes = getRecentEpisodes(context)
        // Considerar episodio como "watched" si el progreso es >= 95%
        return episodes.count { it.seriesId == seriesId && it.progress >= 95 }
    }

    /**
     * The parameter order puts context last, unlike the other methods.
     */
    fun calculateSeriesProgress(seriesId: Int, totalEpisodes: Int, context: Context): Int {
        // Returns early so a series with no known episodes gives 0 instead of dividing by zero.
        if (totalEpisodes == 0) return 0
        val watched = getWatchedEpisodesCount(context, seriesId)
        // Integer division truncates. For example, 7 watched of 12 gives 700 / 12 = 58.
        return (watched * 100) / totalEpisodes
    }

    private fun saveRecentMovies(context: Context, movies: List<RecentMovie>) {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val json = Gson().toJson(movies)
        // apply() updates the in-memory preferences at once and writes to disk in the background.
        // A later read in the same process therefore sees the new list.
        prefs.edit().putString(KEY_RECENT_MOVIES, json).apply()
    }

    private fun saveRecentSeries(context: Context, series: List<RecentSeries>) {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val json = Gson().toJson(series)
        prefs.edit().putString(KEY_RECENT_SERIES, json).apply()
    }

    private fun saveRecentEpisodes(context: Context, episodes: List<EpisodeProgress>) {
        val prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
        val json = Gson().toJson(episodes)
        prefs.edit().putString(KEY_RECENT_EPISODES, json).apply()
    }

    fun clearRecentMovies(context: Context) {
        // Removes only the movie key; the series and episode lists stay.
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .remove(KEY_RECENT_MOVIES)
            .apply()
    }

    fun clearRecentSeries(context: Context) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .remove(KEY_RECENT_SERIES)
            .apply()
    }

    fun clearRecentEpisodes(context: Context) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)
            .edit()
            .remove(KEY_RECENT_EPISODES)
            .apply()
    }

    fun removeRecentMovie(context: Context, streamId: Int) {
        val movies = getRecentMovies(context).toMutableList()
        movies.removeAll { it.streamId == streamId }
        // The list is saved even when nothing matched. If no history existed before, this stores
        // an empty JSON array.
        saveRecentMovies(context, movies)
    }
}
