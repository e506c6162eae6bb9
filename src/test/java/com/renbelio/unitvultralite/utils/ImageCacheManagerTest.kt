/*
 * Feeds ImageCacheManager five queued replies in order, one per getCachedImageWithCheck call. It
 * checks the returned pair: the cached file, and whether this call changed it. A failure with
 * nothing cached gives null and false, a new body is stored and reported as changed, an identical
 * body is not reported, and a later failure keeps the last good file.
 */
package com.renbelio.unitvultralite.utils

import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ImageCacheManagerTest {

    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun downloadIsKeptOnlyWhenChangedAndTheCacheServesFailures() = runBlocking {
        val server = MockWebServer()
        // Replies in order: 500 empty, 200 "A", 200 "A", 200 "B", 404 empty.
        listOf(500, 200, 200, 200, 404).zip(listOf("", "A", "A", "B", "")).forEach { (code, body) ->
            server.enqueue(MockResponse().setResponseCode(code).setBody(body))
        }
        val url = server.url("/public/logo.png").toString()

        assertEquals(null to false, ImageCacheManager.getCachedImageWithCheck(context, url, "logo"))
        // The failed first download leaves nothing stored under the logo key.
        assertNull(ImageCacheManager.getCachedImage(context, "logo"))

        val (first, changedFirst) = ImageCacheManager.getCachedImageWithCheck(context, url, "logo")
        assertTrue(changedFirst)
        assertEquals("A", first!!.readText())

        // The same body "A" arrives again, so no change is reported.
        assertFalse(ImageCacheManager.getCachedImageWithCheck(context, url, "logo").second)

        // Body "B" differs from the stored "A", so it replaces the file and is reported as a
        // change.
        val (updated, changed) = ImageCacheManager.getCachedImageWithCheck(context, url, "logo")
        assertTrue(changed)
        assertEquals("B", updated!!.readText())

        // The 404 leaves "B" in place and reports no change.
        val (kept, changedOnFailure) = ImageCacheManager.getCachedImageWithCheck(context, url, "logo")
        assertFalse(changedOnFailure)
        assertEquals("B", kept!!.readText())
        server.shutdown()
    }
}
