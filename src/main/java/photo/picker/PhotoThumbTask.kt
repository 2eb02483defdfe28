/*
 * Decodes a photo at reduced scale on whatever thread runs it and turns it by the angle its EXIF
 * tag gives. It then posts the result to the ImageView on the UI thread, and only when the view's
 * context is an Activity. Any error ends the run without setting an image.
 */
package photo.picker

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.media.ExifInterface
import android.widget.ImageView
import ads.request.StringDecoder

/**
 * Decodes a photo's thumbnail (about 200 px, turned as its EXIF orientation says) off the main
 * thread and shows it: the step of the mixed ViewTaskRunnable (kind 2) that PhotoAdapter ran.
 */
class PhotoThumbTask(private val path: String, private val thumbImg: ImageView) : Runnable {
    override fun run() {
        try {
            val defaultHW = 200
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            // This first pass fills in only the dimensions; it decodes no pixels.
            BitmapFactory.decodeFile(path, options)
            options.inJustDecodeBounds = false
            val heightRatio = if (options.outHeight > defaultHW) options.outHeight / defaultHW else 1
            val widthRatio = if (options.outWidth > defaultHW) options.outWidth / defaultHW else 1
            // The larger integer ratio to 200 wins. For a 4000 by 3000 photo the ratios are 20 and
            // 15, so the sample size is 20.
            options.inSampleSize = if (heightRatio > widthRatio) heightRatio else widthRatio
            // A file that can't be decoded ends the run and leaves the view as it was.
            var bitmap: Bitmap = BitmapFactory.decodeFile(path, options) ?: return
            var rotationAngle = 0
            try {
                val attributeValue = ExifInterface(path).getAttributeInt(StringDecoder.decodeString("", ""), 1)
                // Tag values 6, 3 and 8 map to turns of 90, 180 and 270 degrees. Any other value,
                // or a failed read, leaves the photo as decoded.
                rotationAngle = when (attributeValue) {
                    6 -> 90
                    3 -> 180
                    8 -> 270
                    else -> 0
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            if (rotationAngle != 0) {
                val matrix = Matrix()
                matrix.postRotate(rotationAngle.toFloat())
                try {
                    val rotated = Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
                    // createBitmap can hand back the same bitmap, so the source is recycled only
                    // when a new one was made.
                    if (rotated !== bitmap) {
                        bitmap.recycle()
                    }
                    bitmap = rotated
                } catch (e: OutOfMemoryError) {
                    e.printStackTrace()
                }
            }
            val shown = bitmap
            (thumbImg.context as? Activity)?.runOnUiThread { thumbImg.setImageBitmap(shown) }
        } catch (th: Throwable) {
            th.printStackTrace()
        }
    }
}
