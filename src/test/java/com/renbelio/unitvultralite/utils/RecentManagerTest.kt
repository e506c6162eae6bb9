/*
 * Records finished episodes for two series and one half-watched episode. It then checks that
 * calculateSeriesProgress counts only series 501's finished episodes against the episode total
 * passed in.
 */
package com.renbelio.unitvultralite.utils

import com.renbelio.unitvultralite.utils.RecentManager.EpisodeProgress
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class RecentManagerTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun seriesProgressCountsOnlyThatSeriesFinishedEpisodes() {
        listOf(50101 to 501, 50102 to 501, 60101 to 601, 60102 to 601, 60103 to 601).forEach { (episodio, serie) ->
            RecentManager.updateEpisodeProgress(context, EpisodeProgress(episodio, 1, 1, "Ep", progress = 100, seriesId = serie))
        }
        // 50103 is new at 50 percent, so it is recorded but not counted as finished.
        RecentManager.updateEpisodeProgress(context, EpisodeProgress(50103, 3, 1, "Ep", progress = 50, seriesId = 501))

        // Series 501 has 50101 and 50102 at 100 and 50103 at 50. Two of three finished gives 2 *
        // 100 / 3 = 66 after truncation, and the three finished episodes of series 601 are
        // ignored.
        assertEquals(66, RecentManager.calculateSeriesProgress(501, 3, context))
    }
}
