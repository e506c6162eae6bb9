/*
 * One test checks EpgManager.decodeEpgText. Base64 input is decoded and then cleaned of HTML tags
 * and entities. Text containing characters outside the Base64 alphabet is kept as plain text and
 * trimmed, and null gives an empty string.
 */
package com.renbelio.unitvultralite.live

import android.util.Base64
import com.renbelio.unitvultralite.epg.EpgManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class EpgManagerTest {

    @Test
    fun epgTextIsDecodedFromBase64AndCleanedOfHtml() {
        val b64 = Base64.encodeToString("<b>Jornal</b> &amp; Cia".toByteArray(), Base64.NO_WRAP)
        assertEquals("Jornal & Cia", EpgManager.decodeEpgText(b64))
        assertEquals("Filme da Tarde", EpgManager.decodeEpgText("<i>Filme</i> da Tarde"))
        // Spaces are outside the Base64 alphabet: plain text stays as it is.
        assertEquals("Jornal Nacional", EpgManager.decodeEpgText(" Jornal Nacional "))
        assertEquals("", EpgManager.decodeEpgText(null))
    }
}
