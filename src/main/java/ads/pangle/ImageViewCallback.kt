/*
 * Applies an image-load result to an ImageView under the holder's lock: failure hides the view and
 * success sets the bitmap, which may be null.
 */
package ads.pangle

import android.graphics.Bitmap
import android.view.View
import android.widget.ImageView
import app.analytics.ImageLoader

class ImageViewCallback(
    val holder: ChildNode,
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
