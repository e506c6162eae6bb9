/*
 * Stores a loaded user profile and its six content lists, first through CacheManager and then in
 * AppStorage's properties. Each list goes to both stores, so after run both hold the same data.
 * Nothing is returned and no callback runs here.
 */
package com.renbelio.unitvultralite.activities

import com.renbelio.unitvultralite.models.LiveCategory
import com.renbelio.unitvultralite.models.LiveStream
import com.renbelio.unitvultralite.models.Series
import com.renbelio.unitvultralite.models.SeriesCategory
import com.renbelio.unitvultralite.models.UserInfo
import com.renbelio.unitvultralite.models.VodCategory
import com.renbelio.unitvultralite.models.VodStream
import com.renbelio.unitvultralite.utils.AppStorage
import com.renbelio.unitvultralite.utils.CacheManager

/**
 * Holds one complete set of results; the lists are stored as given, with no check for emptiness.
 */
internal class SaveUserDataAction(
    private val activity: ProfileActivity,
    private val userInfo: UserInfo,
    private val liveCategories: List<LiveCategory>,
    private val liveStreams: List<LiveStream>,
    private val vodCategories: List<VodCategory>,
    private val vodStreams: List<VodStream>,
    private val seriesCategories: List<SeriesCategory>,
    private val series: List<Series>
) {
    /**
     * If a CacheManager save throws, the AppStorage assignments below are skipped and AppStorage
     * keeps its previous values.
     */
    fun run() {
        // Salva TODOS os dados no CacheManager
        CacheManager.saveUserInfo(activity, userInfo)
        CacheManager.saveCategories(activity, liveCategories)
        CacheManager.saveStreams(activity, liveStreams)
        CacheManager.saveVodCategories(activity, vodCategories)
        CacheManager.saveVodStreams(activity, vodStreams)
        CacheManager.saveSeriesCategories(activity, seriesCategories)
        CacheManager.saveSeries(activity, series)

        // Salva também no AppStorage
        AppStorage.userInfo = userInfo
        // Live categories and live streams go into categorias and canais, the names AppStorage
        // uses for them.
        AppStorage.categorias = liveCategories
        AppStorage.canais = liveStreams
        AppStorage.vodCategories = vodCategories
        AppStorage.vodStreams = vodStreams
        AppStorage.seriesCategories = seriesCategories
        AppStorage.series = series
    }
}
