/*
 * Process-wide holder of the session's account and content lists; ContentLoader fills them after a
 * successful load and readers such as MainViewModel read the properties directly, so a reader sees
 * whatever was assigned last.
 */
package com.renbelio.unitvultralite.utils

import com.renbelio.unitvultralite.models.LiveCategory
import com.renbelio.unitvultralite.models.LiveStream
import com.renbelio.unitvultralite.models.Series
import com.renbelio.unitvultralite.models.SeriesCategory
import com.renbelio.unitvultralite.models.UserInfo
import com.renbelio.unitvultralite.models.VodCategory
import com.renbelio.unitvultralite.models.VodStream

/**
 * The lists of the current session, in memory only: empty after a restart until someone fills
 * them (CacheManager holds the copies on disk).
 */
object AppStorage {
    /**
     * Null until a login or a cache load assigns it.
     */
    var userInfo: UserInfo? = null
    var categorias: List<LiveCategory> = emptyList()
    var canais: List<LiveStream> = emptyList()
    var vodCategories: List<VodCategory> = emptyList()
    var vodStreams: List<VodStream> = emptyList()
    var seriesCategories: List<SeriesCategory> = emptyList()
    var series: List<Series> = emptyList()
}
