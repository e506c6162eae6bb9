/*
 * Round-trips a list of VodStream through CacheManager's file cache. It also checks that a missing
 * file and unparseable JSON in vod_streams.json both load as null rather than throwing.
 */
package com.renbelio.unitvultralite.utils

import com.renbelio.unitvultralite.models.VodStream
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class CacheManagerTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun listsRoundTripAndMissingOrCorruptFilesLoadAsNull() {
        // Robolectric gives each test a fresh files directory, so nothing is cached yet.
        assertNull(CacheManager.loadVodStreams(context))
        val filmes = listOf(VodStream(7, "Filme", null, "2", "1700000000", "mp4", "8", 4.0, "Ação", "2020"))
        CacheManager.saveVodStreams(context, filmes)
        // The loaded list must equal the saved one element by element under equals.
        assertEquals(filmes, CacheManager.loadVodStreams(context))

        // Writes truncated JSON over the file the stream cache reads.
        File(context.filesDir, "vod_streams.json").writeText("{corrompido")
        assertNull(CacheManager.loadVodStreams(context))
    }
}
