/*
 * Supplies PanelImageView with the qrcode cache key, the generic placeholder and the panel's QR
 * code URL from UrlManager.
 */
package com.renbelio.unitvultralite.views

import android.content.Context
import android.util.AttributeSet
import com.renbelio.unitvultralite.R
import com.renbelio.unitvultralite.utils.UrlManager

/** The panel's payment QR code. */
class QRCodeView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : PanelImageView(context, attrs) {
    override val imageType = "qrcode"
    override val placeholder = R.drawable.ic_placeholder

    override suspend fun imageUrl() = UrlManager.getQRCodeUrl()
}
