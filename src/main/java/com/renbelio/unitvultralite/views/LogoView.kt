/*
 * Supplies PanelImageView with the logo cache key and placeholder; the URL comes from a panel
 * app-config request on the IO dispatcher.
 */
package com.renbelio.unitvultralite.views

import android.content.Context
import android.util.AttributeSet
import com.renbelio.unitvultralite.R
import com.renbelio.unitvultralite.network.RetrofitClient
import com.renbelio.unitvultralite.utils.UrlManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** The panel's logo: the app config's logo_url, or public/logo.png when the config has none. */
class LogoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : PanelImageView(context, attrs) {
    override val imageType = "logo"
    override val placeholder = R.drawable.logo_placeholder

    override suspend fun imageUrl(): String {
        // Each attach to a window makes this network call again.
        val configured = withContext(Dispatchers.IO) {
            try {
                RetrofitClient.getApiForUrl(UrlManager.getPanelBaseUrl()).getAppConfig().body()?.appConfig?.logoUrl
            } catch (e: Exception) {
                null
            }
        }
        // Any failure or a blank logo_url falls back to the panel's logo.png, so this never
        // returns null.
        return if (configured.isNullOrBlank()) UrlManager.getImageUrl("logo.png") else configured
    }
}
