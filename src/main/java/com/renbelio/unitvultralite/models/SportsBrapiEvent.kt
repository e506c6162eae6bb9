package com.renbelio.unitvultralite.models

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Classe "Filha" que representa um evento do jogo.
 */
data class SportsBrapiEvent(
    @SerializedName("id")
    val id: Long,              // ID do evento
    @SerializedName("jogoExtId")
    val jogoExtId: Long,       // ID externo do jogo
    @SerializedName("timeA")
    val timeA: String,         // Time da casa
    @SerializedName("timeB")
    val timeB: String,         // Time visitante
    @SerializedName("golsA")
    val golsA: Int,            // Placar time A
    @SerializedName("golsB")
    val golsB: Int,            // Placar time B
    @SerializedName("logoA_url")
    val logoAUrl: String?,     // URL do logo do time A
    @SerializedName("logoB_url")
    val logoBUrl: String?,     // URL do logo do time B
    @SerializedName("description")
    val description: String,   // Descrição completa
    @SerializedName("status")
    val status: String,        // Status do jogo
    @SerializedName("start")
    val start: String,         // Horário de início
    @SerializedName("tempo_atual")
    val tempoAtual: String?,       // Tempo atual do jogo
    @SerializedName("idCamp")
    val idCamp: Int,           // ID do campeonato
    @SerializedName("campeonato")
    val campeonato: Campeonato, // Objeto campeonato
    @SerializedName("canais")
    val canais: List<CanalTV>?        // Canais de TV
): Serializable
