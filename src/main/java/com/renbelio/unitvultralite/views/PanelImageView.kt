/*
 * loadPanelImage is a three-step fallback shared by the panel image views: show the cached file,
 * fetch the URL and refresh the cache, and if both fail use the placeholder. show decodes on the
 * IO dispatcher and reports whether a bitmap came out. PanelImageView ties the load to window
 * attachment: it starts on attach and is cancelled on detach, so a removed view stops loading.
 */
package com.renbelio.unitvultralite.views

import android.content.Context
import android.graphics.BitmapFactory
import android.util.AttributeSet
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import com.renbelio.unitvultralite.utils.ImageCacheManager
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Shows one of the panel's images through ImageCacheManager: the cached file first, then the
 * download (shown when it changed or nothing was shown), then the placeholder.
 */
suspend fun ImageView.loadPanelImage(imageType: String, placeholder: Int, imageUrl: suspend () -> String?) {
    val shownCached = ImageCacheManager.getCachedImage(context, imageType)?.let { show(it) } ?: false
    // A failing imageUrl is treated like having no URL, leaving the cached image or the
    // placeholder.
    val url = try { imageUrl() } catch (e: Exception) { null }
    if (url != null) {
        val (file, changed) = ImageCacheManager.getCachedImageWithCheck(context, url, imageType)
        // Decoding again is skipped when the file is unchanged and already on screen; a file that
        // fails to decode falls through to the placeholder check.
        if (file != null && (changed || !shownCached) && show(file)) return
    }
    if (!shownCached) setImageResource(placeholder)
}

private suspend fun ImageView.show(file: File): Boolean {
    val bitmap = withContext(Dispatchers.IO) { BitmapFactory.decodeFile(file.path) } ?: return false
    setImageBitmap(bitmap)
    return true
}

/** Loads its image each time it is attached to a window. */
abstract class PanelImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    protected abstract val imageType: String
    protected abstract val placeholder: Int
    protected abstract suspend fun imageUrl(): String?

    private var job: Job? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        job = CoroutineScope(Dispatchers.Main).launch { loadPanelImage(imageType, placeholder) { imageUrl() } }
    }

    override fun onDetachedFromWindow() {
        job?.cancel()
        super.onDetachedFromWindow()
    }
}
