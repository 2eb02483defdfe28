package app.bitmap

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Size
import ads.request.StringDecoder.AdHelpers
import android.media.ExifInterface
import java.io.File

object ImageSizeReader {
    fun readImageSize(context: Context, filePath: String): Size {
        try {
            val file: Size
            val rotation: Int
            if (!File(filePath).exists()) {
                val stream =
                    context.contentResolver?.openInputStream(
                        Uri.parse(
                            filePath
                        )
                    )!!
                val bitmapOptions = BitmapFactory.Options()
                bitmapOptions.inJustDecodeBounds = true
                BitmapFactory.decodeStream(stream, null, bitmapOptions)
                bitmapOptions.inJustDecodeBounds = false
                file = Size(bitmapOptions.outWidth, bitmapOptions.outHeight)
                // the bounds decode has already read from the stream, so the EXIF data comes from a fresh one
                val exifStream = context.contentResolver?.openInputStream(Uri.parse(filePath)) ?: stream
                rotation = ExifOrientation.rotationForOrientation(
                    ExifInterface(exifStream).getAttributeInt(
                        AdHelpers.decodeString("", ""),
                        0
                    )
                )
            } else {
                val bitmapOptions = BitmapFactory.Options()
                bitmapOptions.inJustDecodeBounds = true
                BitmapFactory.decodeFile(filePath, bitmapOptions)
                bitmapOptions.inJustDecodeBounds = false
                file = Size(bitmapOptions.outWidth, bitmapOptions.outHeight)
                rotation = ExifOrientation.rotationForOrientation(
                    ExifInterface(filePath).getAttributeInt(
                        AdHelpers.decodeString("", ""),
                        0
                    )
                )
            }
            return if (rotation == 0 || rotation == 180) file else Size(file.height, file.width)
        } catch (ex: Throwable) {
            return Size(512, 512)
        }
    }
}
