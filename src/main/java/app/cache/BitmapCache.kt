package app.cache

import ads.request.StringDecoder
import android.graphics.Bitmap
import java.lang.ref.WeakReference

class BitmapCache{

    var tag = StringDecoder.AdHelpers.decodeString("", "")
    var count = 0
    var index = 0
    var currentBitmap: WeakReference<Bitmap>? = null
    var previousBitmap: WeakReference<Bitmap>? = null
    var nextBitmap: WeakReference<Bitmap>? = null
    var recycled = false
    var selected = false
    var selectOrder = 0

    fun markRecycled() {
        recycled = true
    }

    /** The page's drawn size as "width:height" once its bitmap came (CallbackAdapter, the page pager's load). */
    var label = ""
    /** The page this entry draws (its index), as the big-image preview reads it. */
    val pageIndex: Int get() = index
}
