/*
 * Supplies PanelImageView with the background cache key, a color placeholder and the panel's image
 * URL; loading and caching stay in the base class.
 */
package com.renbelio.unitvultralite.views

import android.content.Context
import android.util.AttributeSet
import com.renbelio.unitvultralite.R
import com.renbelio.unitvultralite.utils.UrlManager

/** The panel's background image, public/background.png. */
class BackgroundView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : PanelImageView(context, attrs) {
    override val imageType = "background"
    override val placeholder = R.color.background

    override suspend fun imageUrl() = UrlManager.getImageUrl("background.png")
}
