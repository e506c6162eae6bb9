package com.renbelio.unitvultralite.utils

/**
 * WeatherSettings - Configurações de localização do clima
 */
data class WeatherSettings(
    val city: String,
    val state: String,
    val useManualLocation: Boolean
)
