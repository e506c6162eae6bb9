/*
 * Holds app branding and version, mapping snake_case JSON keys such as logo_url onto camelCase
 * properties.
 */
package com.renbelio.unitvultralite.models

import com.google.gson.annotations.SerializedName

data class AppConfig(
    @SerializedName("logo_url") val logoUrl: String,
    @SerializedName("app_name") val appName: String,
    @SerializedName("version") val version: String
)
