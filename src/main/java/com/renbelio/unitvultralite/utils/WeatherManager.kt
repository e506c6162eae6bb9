/*
 * Supplies WeatherData to callers and stores location settings, all kept in one private
 * SharedPreferences file. getCurrentWeather checks a saved timestamp and, when it is less than ten
 * minutes old, decodes the cached JSON with Gson. Otherwise it calls fetchWeatherData on the IO
 * dispatcher, which returns clock-derived values from getMockWeatherData, and saves that result
 * with the time. saveManualLocation, useAutoLocation and getCurrentSettings share the city, state
 * and manual-flag keys. clearCache removes both cache keys so the next call fetches again.
 */
package com.renbelio.unitvultralite.utils

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import okhttp3.OkHttpClient

/**
 * WeatherManager - Gerenciador de informações meteorológicas
 */
class WeatherManager(private val context: Context) {

    /**
     * Both the connect and the read timeout are ten seconds.
     */
    private val client = OkHttpClient.Builder()
        .connectTimeout(10, TimeUnit.SECONDS)
        .readTimeout(10, TimeUnit.SECONDS)
        .build()

    /**
     * Every key in the companion object is read from or written to this single preferences file.
     */
    private val sharedPrefs: SharedPreferences =
        context.getSharedPreferences("weather_prefs", Context.MODE_PRIVATE)

    companion object {
        private const val WEATHER_API_KEY = "sua_chave_api_aqui" // Substitua por uma API real
        private const val WEATHER_BASE_URL = "https://api.openweathermap.org/data/2.5/weather"
        private const val PREF_CITY = "weather_city"
        private const val PREF_STATE = "weather_state"
        private const val PREF_MANUAL_LOCATION = "weather_manual_location"
        private const val PREF_LAST_WEATHER = "last_weather_data"
        private const val PREF_LAST_UPDATE = "last_weather_update"
    }

    /**
     * Obtém informações meteorológicas atuais
     */
    suspend fun getCurrentWeather(): WeatherData? {
        // Any exception from decoding the cache, fetching or saving falls back to generated data,
        // so null is returned only when fetchWeatherData itself returns null.
        return try {
            // Verificar cache (válido por 10 minutos)
            val lastUpdate = sharedPrefs.getLong(PREF_LAST_UPDATE, 0)
            val currentTime = System.currentTimeMillis()

            // When nothing is stored, lastUpdate is 0, the gap is huge and the cache is skipped.
            // For example, a save at 1,000,000 ms read at 1,500,000 ms gives 500,000 < 600,000, so
            // the cache is used.
            if (currentTime - lastUpdate < 10 * 60 * 1000) { // 10 minutos
                // Usar dados do cache
                val cachedData = sharedPrefs.getString(PREF_LAST_WEATHER, null)
                // A fresh timestamp with no stored string falls through to a new fetch instead of
                // returning null.
                if (cachedData != null) {
                    return Gson().fromJson(cachedData, WeatherData::class.java)
                }
            }

            // Buscar dados atualizados
            val weatherData = fetchWeatherData()

            // Salvar no cache
            if (weatherData != null) {
                // The saved timestamp is the time read before the fetch started, and apply writes
                // the data asynchronously.
                sharedPrefs.edit()
                    .putString(PREF_LAST_WEATHER, Gson().toJson(weatherData))
                    .putLong(PREF_LAST_UPDATE, currentTime)
                    .apply()
            }

            weatherData

        } catch (e: Exception) {
            // Retornar dados mock em caso de erro
            getMockWeatherData()
        }
    }

    /**
     * Obtém dados meteorológicos (atualmente simulados)
     */
    private suspend fun fetchWeatherData(): WeatherData? = withContext(Dispatchers.IO) {
        try {
            // Como não temos API real, retornar dados mock
            getMockWeatherData()

        } catch (e: Exception) {
            // The exception is printed and generated data is returned, so this function's result
            // is never null.
            e.printStackTrace()
            getMockWeatherData()
        }
    }

    /**
     * Constrói URL da API baseada nas configurações
     */
    private fun buildWeatherUrl(useManualLocation: Boolean): String {
        return if (useManualLocation) {
            // The defaults apply only when the keys are missing. The flag comes from the
            // parameter, not from PREF_MANUAL_LOCATION.
            val city = sharedPrefs.getString(PREF_CITY, "São Paulo") ?: "São Paulo"
            val state = sharedPrefs.getString(PREF_STATE, "SP") ?: "SP"
            "$WEATHER_BASE_URL?q=$city,$state,BR&appid=$WEATHER_API_KEY&units=metric&lang=pt_br"
        } else {
            // Usar localização padrão (São Paulo)
            "$WEATHER_BASE_URL?q=São Paulo,SP,BR&appid=$WEATHER_API_KEY&units=metric&lang=pt_br"
        }
    }

    /**
     * Analisa a resposta da API e cria objeto WeatherData
     */
    private fun parseWeatherResponse(responseBody: String?): WeatherData? {
        return try {
            if (responseBody != null) {
                // Gson turns untyped JSON numbers into Double, hence the Double casts for temp and
                // humidity. A missing main or weather, an empty weather list or a wrong type
                // throws and yields null, while a missing wind or speed gives 0.0.
                val json = Gson().fromJson(responseBody, Map::class.java) as Map<String, Any>
                val main = json["main"] as Map<String, Any>
                val weather = (json["weather"] as List<Map<String, Any>>).first()
                val wind = json["wind"] as? Map<String, Any>

                WeatherData(
                    temperature = (main["temp"] as Double).toInt(),
                    condition = weather["description"] as String,
                    cityName = json["name"] as String,
                    humidity = (main["humidity"] as Double).toInt(),
                    windSpeed = wind?.get("speed") as? Double ?: 0.0
                )
            } else {
                null
            }
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Retorna dados meteorológicos simulados
     */
    private fun getMockWeatherData(): WeatherData {
        val conditions = listOf("Ensolarado", "Parc. Nublado", "Nublado", "Chuva")
        val cities = listOf("São Paulo", "Rio de Janeiro", "Belo Horizonte", "Brasília", "Salvador")

        val currentTime = System.currentTimeMillis()
        // Every value comes from whole minutes since the epoch. With a minute count of 12, the
        // city index is 12 % 5 = 2 (Belo Horizonte). The condition index is (12 / 5) % 4 = 2
        // (Nublado), so the condition changes every five minutes. Temperature is 20 + 12 = 32,
        // humidity is 40 + 12 = 52 and wind speed is 12 / 10.0 = 1.2.
        val cityIndex = (currentTime / (1000 * 60)).toInt() % cities.size // Mudar cidade a cada minuto
        val conditionIndex = ((currentTime / (1000 * 60)) / cities.size).toInt() % conditions.size

        // Temperaturas realistas para Brasil
        val temperature = 20 + ((currentTime / (1000 * 60)) % 15).toInt() // 20-34°C

        return WeatherData(
            temperature = temperature,
            condition = conditions[conditionIndex],
            cityName = cities[cityIndex],
            humidity = 40 + ((currentTime / (1000 * 60)) % 50).toInt(), // 40-89%
            windSpeed = ((currentTime / (1000 * 60)) % 100) / 10.0 // 0-9.9 m/s
        )
    }

    /**
     * Salva configurações de localização manual
     */
    fun saveManualLocation(city: String, state: String) {
        sharedPrefs.edit()
            .putString(PREF_CITY, city)
            .putString(PREF_STATE, state)
            .putBoolean(PREF_MANUAL_LOCATION, true)
            .apply()
    }

    /**
     * Desabilita localização manual (usar automática)
     */
    fun useAutoLocation() {
        sharedPrefs.edit()
            .putBoolean(PREF_MANUAL_LOCATION, false)
            .apply()
    }

    /**
     * Retorna configurações atuais de localização
     */
    fun getCurrentSettings(): WeatherSettings {
        // Unsaved keys read as empty strings here, unlike the defaults in buildWeatherUrl.
        val city = sharedPrefs.getString(PREF_CITY, "") ?: ""
        val state = sharedPrefs.getString(PREF_STATE, "") ?: ""
        val useManual = sharedPrefs.getBoolean(PREF_MANUAL_LOCATION, false)

        return WeatherSettings(city, state, useManual)
    }

    /**
     * Limpa cache de dados meteorológicos
     */
    fun clearCache() {
        // With the timestamp gone, the next getCurrentWeather reads 0 and fetches.
        sharedPrefs.edit()
            .remove(PREF_LAST_WEATHER)
            .remove(PREF_LAST_UPDATE)
            .apply()
    }
}
