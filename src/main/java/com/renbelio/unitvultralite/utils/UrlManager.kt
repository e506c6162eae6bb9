package com.renbelio.unitvultralite.utils

/**
 * URL Manager - UnitV Ultra Lite
 *
 * ✅ URL base fixa no código
 * ✅ 6 URLs
 */
object UrlManager {

    // URL BASE: System property unitv.panel.url, lida a cada uso; padrão fixo
    private val API_BASE: String get() = System.getProperty("unitv.panel.url", "https://portal.example")

    /**
     * 1. ENDPOINT UNIFICADO
     * @param action Ação específica ou null para endpoint genérico
     */
    fun getUnifiedApiUrl(action: String? = null): String {
        // action is appended unencoded, so it must already be safe to use in a query string.
        return if (action != null) {
            "$API_BASE/api.php?action=$action"
        } else {
            "$API_BASE/api.php"
        }
    }

    /**
     * 2. IMAGENS
     * @param imagePath Caminho da imagem (ex: "qrcodes/qr.png")
     */
    fun getImageUrl(imagePath: String): String {
        // imagePath should have no leading slash, e.g. "qrcodes/qr.png" →
        // API_BASE/public/qrcodes/qr.png.
        return "$API_BASE/public/$imagePath"
    }

    /**
     * 3. URL BASE DO PAINEL
     */
    fun getPanelBaseUrl(): String {
        return "$API_BASE/"
    }

    /**
     * 4. PLAYER API
     * @param baseUrl URL base do servidor (padrão: URL base do painel)
     */
    fun getPlayerApiUrl(baseUrl: String = "$API_BASE/"): String {
        // baseUrl must end with "/", because nothing is inserted between it and the file name.
        return "${baseUrl}player_api.php"
    }

    /**
     * 5. API DE ESPORTES
     */
    fun getSportUrl(): String {
        return "${getPanelBaseUrl()}api/sport.php"
    }

    /**
     * 6. QR CODE PRINCIPAL
     */
    fun getQRCodeUrl(): String {
        return getImageUrl("qrcodes/qr.png")
    }
}
