/*
 * Checks that WeatherManager returns the reading cached in its preferences only while it is under
 * ten minutes old, and otherwise gets a new one that then replaces the cache.
 */
package com.renbelio.unitvultralite.utils

import android.content.Context
import org.robolectric.RuntimeEnvironment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WeatherManagerTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    private fun storeCached(updatedAt: Long) {
        // Writes a sentinel reading whose city "Cache" marks it as cached, with its timestamp in
        // milliseconds; commit saves it before returning.
        context.getSharedPreferences("weather_prefs", Context.MODE_PRIVATE).edit()
            .putString("last_weather_data", """{"temperature":-5,"condition":"Neve","cityName":"Cache","humidity":1,"windSpeed":0.0}""")
            .putLong("last_weather_update", updatedAt)
            .commit()
    }

    @Test
    fun cachedWeatherIsUsedOnlyInsideTheTenMinuteWindow() = runBlocking {
        // Nine minutes old: inside the window, so the sentinel comes back.
        storeCached(System.currentTimeMillis() - 9 * 60 * 1000)
        assertEquals("Cache", WeatherManager(context).getCurrentWeather()!!.cityName)

        // Eleven minutes old: expired, so a reading other than the sentinel must come back.
        storeCached(System.currentTimeMillis() - 11 * 60 * 1000)
        val fresh = WeatherManager(context).getCurrentWeather()!!
        assertNotEquals("Cache", fresh.cityName)
        // The fresh reading replaces the cache.
        assertEquals(fresh, WeatherManager(context).getCurrentWeather())
    }
}
