package com.renbelio.unitvultralite.utils

/**
 * WeatherData - Classe de dados para informações meteorológicas
 */
data class WeatherData(
    val temperature: Int,        // Temperatura em graus Celsius
    val condition: String,       // Condição atual (Ensolarado, Nublado, etc.)
    val cityName: String,       // Nome da cidade
    val humidity: Int,          // Umidade em %
    val windSpeed: Double       // Velocidade do vento em m/s
)
