package app.analytics

import android.graphics.Bitmap

/** Loads an ad's image; the caller hears back through [Callback]. */
object ImageLoader {
    interface Callback {
        fun onFailure()

        fun onLoaded(bitmap: Bitmap?)
    }
}
