package app.image

import android.graphics.Bitmap
import app.cache.BitmapCache

/** A page-preview bitmap request: hears the bitmap once it is loaded. */
interface Request {
    fun onBitmapLoaded(t: BitmapCache, r: Bitmap)
}
