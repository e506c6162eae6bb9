/*
 * Top-level config payload: a list of DNS strings plus one nested AppConfig object.
 */
package com.renbelio.unitvultralite.models

import com.google.gson.annotations.SerializedName

data class AppConfigResponse(
    @SerializedName("dns_list") val dnsList: List<String>,
    @SerializedName("app_config") val appConfig: AppConfig
)
