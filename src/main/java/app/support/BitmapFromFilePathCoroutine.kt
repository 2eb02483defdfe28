package app.support

import android.graphics.Bitmap
import android.util.Log
import androidx.core.graphics.createBitmap
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import pdf.reader.pdfviewer.pdfeditor.ui.act.ImageAdjustActivity

// Decode with explicit target dimensions; on failure retry once on the IO dispatcher
suspend fun bitmapFromFilePathCoroutine(
    targetWidth: Int?,
    targetHeight: Int?,
    context: ImageAdjustActivity,
    path: String,
    isRetry: Boolean = true
): Bitmap {
    return try {
        val bm = if (targetWidth!! != 0 && targetHeight!! != 0) {
            var width = targetWidth
            var height = targetHeight
            val originalSize = ImageSizeUtils.getImageSizeFromContext(context, path)
            val aspectRatio = originalSize.width * 1.0f / originalSize.height
            val scale = width * 1.0f / height
            if (aspectRatio > scale) {
                width = if (originalSize.width > width) width else originalSize.width
                height = (width / aspectRatio).toInt()
            } else {
                height = if (originalSize.height <= height) originalSize.height else height
                width = (height * aspectRatio).toInt()
            }

            (Glide.with(context).asBitmap().load(path).dontTransform() as RequestBuilder<Bitmap>)
                .submit(width, height).get()
        } else if (targetWidth != 0) {
            // Only width is specified, use original aspect ratio to calculate scaled height
            val originalSize = ImageSizeUtils.getImageSizeFromContext(context, path)
            val height = (targetWidth * 1.0f * originalSize.height / originalSize.width).toInt()
            (Glide.with(context).asBitmap().load(path).dontTransform() as RequestBuilder<Bitmap>)
                .submit(targetWidth, height).get()
        } else if (targetHeight!! != 0) {
            // Only height is specified, use original aspect ratio to calculate scaled width
            val originalSize = ImageSizeUtils.getImageSizeFromContext(context, path)
            val width = (targetHeight * 1.0f * originalSize.width / originalSize.height).toInt()
            (Glide.with(context).asBitmap().load(path).dontTransform() as RequestBuilder<Bitmap>)
                .submit(width, targetHeight).get()
        } else {
            // Load original image, limited to a max of 4320
            val originalSize = ImageSizeUtils.getImageSizeFromContext(context, path)
            val aspectRatio = originalSize.width * 1.0f / originalSize.height
            var newWidth = originalSize.width
            var newHeight = originalSize.height

            if (originalSize.width > 4320 || originalSize.height > 4320) {
                if (originalSize.width > originalSize.height) {
                    // Width-focused: Limit width to 4320 and calculate height
                    newWidth = 4320
                    newHeight = (newWidth / aspectRatio).toInt()
                } else {
                    // Height-focused: Limit height to 4320 and calculate width
                    newHeight = 4320
                    newWidth = (newHeight * aspectRatio).toInt()
                }
            }

            Glide.with(context).asBitmap().load(path)
                .submit(newWidth, newHeight).get()
        }
        bm
    } catch (e: Throwable) {
        return if (!isRetry) {
            Log.w("BitmapDecode", "Bitmap decode failed, using placeholder", e)
            createBitmap(24, 24)
        } else {
            withContext(Dispatchers.IO) {
                bitmapFromFilePathCoroutine(targetWidth, targetHeight, context, path, false)
            }
        }
    }
}
