/*
 * Applies a thumbnail load result under the slot's lock: failure hides the ImageView and success
 * sets the bitmap, which may be null.
 */
package ads.pangle

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import app.analytics.ImageLoader

class ThumbnailImageCallback(
    val holder: NativeAdSlot,
    val imageView: ImageView
) : ImageLoader.Callback {

    override fun onFailure() {
        synchronized(holder.lock) {
            imageView.visibility = View.GONE
        }
    }

    override fun onLoaded(bitmap: Bitmap?) {
        synchronized(holder.lock) {
            imageView.setImageBitmap(bitmap)
        }
    }
}
