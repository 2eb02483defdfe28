package app.thumbnail

import android.graphics.Bitmap
import app.cache.BitmapCache

/** Told on the main thread when a page thumbnail (ThumbnailLoader) is drawn; the bitmap is null when drawing failed. */
fun interface Request {
    fun onLoaded(page: BitmapCache, bitmap: Bitmap?)
}
