package app.bitmap

import android.content.Context
import android.graphics.Bitmap
import android.util.Size
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.key.LongKey

class BitmapLoader constructor(
    val requestWidth: Int?,
    val requestHeight: Int?,
    val context: Context,
    val filePath:String,
    val requestOptions: LongKey?,
    val retryOnFailure: Boolean
) {

    suspend fun load() : Bitmap {
        try {
            val bitmap = if (requestWidth != null && requestHeight != null && requestWidth != 0 && requestHeight != 0) {
                val imageSize = ImageSizeReader.readImageSize(context, filePath)
                val imageRatio = imageSize.width * 1.0f / imageSize.height
                val imageWidth = imageSize.width
                val imageHeight = imageSize.height
                var w: Int
                var h: Int
                val havingRatio = (requestWidth * 1.0f) / requestHeight
                if (imageRatio > havingRatio) {
                    w = if (imageSize.width > requestWidth) requestWidth else imageSize.width
                    h = (w / imageRatio).toInt()
                } else {
                    h = if (imageSize.height > requestHeight) requestHeight else imageSize.height
                    w = (h * imageRatio).toInt()
                }
                decode(w, h)
            } else if (requestWidth != null && requestWidth != 0) {
                val imageSize = ImageSizeReader.readImageSize(context, filePath)
                val h = (requestWidth * 1.0f * imageSize.height / imageSize.width).toInt()
                val w = requestWidth
                decode(w, h)
            } else if (requestHeight != null && requestHeight != 0) {
                val imageSize = ImageSizeReader.readImageSize(context, filePath)
                val w = (requestHeight * 1.0f * imageSize.width / imageSize.height).toInt()
                decode(w, requestHeight)
            } else {
                val imageSize = ImageSizeReader.readImageSize(context, filePath)
                val imageRatio = imageSize.width * 1.0f / imageSize.height
                val finalISize =
                    if (imageSize.width > 4320 || imageSize.height > 4320) {
                        if (imageSize.width > imageSize.height) Size(
                            4320,
                            (4320 / imageRatio).toInt()
                        ) else Size((4320 * imageRatio).toInt(), 4320)
                    } else {
                        imageSize
                    }
                if (requestOptions == null) {
                    Glide.with(context).asBitmap()
                        .load(filePath)
                        .submit(finalISize.width, finalISize.height)
                        .get()
                } else {
                    Glide.with(context).asBitmap()
                        .load(filePath)
                        .signature(requestOptions)
                        .submit(finalISize.width, finalISize.height)
                        .get()
                }
            }
            return bitmap!!
        } catch (e: Throwable) {
            if (retryOnFailure) {
                return withContext(Dispatchers.IO) {
                   BitmapLoader(requestWidth, requestHeight, context, filePath, requestOptions, false).load()
                }
            }
            return Bitmap.createBitmap(24,24,Bitmap.Config.ARGB_8888)
        }
    }

    private fun decode(width: Int, height: Int): Bitmap? {
        return if (requestOptions == null) {
            Glide.with(context).asBitmap()
                .load(filePath)
                .dontTransform()
                .submit(width, height)
                .get()
        } else {
            Glide.with(context).asBitmap()
                .load(filePath)
                .signature(requestOptions)
                .dontTransform()
                .submit(width, height)
                .get()
        }
    }
}
