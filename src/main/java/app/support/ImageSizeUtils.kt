package app.support

import ads.request.StringDecoder
import android.graphics.BitmapFactory
import android.media.ExifInterface
import android.net.Uri
import android.util.Size
import androidx.exifinterface.media.ExifInterface as ExifReader
import pdf.reader.pdfviewer.pdfeditor.ui.act.ImageAdjustActivity
import java.io.File
import java.io.InputStream

object ImageSizeUtils {
    fun getImageSize(path: String): Size {
        val result: Size
        try {
            if (File(path).exists()) {
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(path, options)
                options.inJustDecodeBounds = false
                val size = Size(options.outWidth, options.outHeight)
                val orientation = ExifReader(path).getAttributeInt(
                    StringDecoder.decodeString("", ""), 0
                )
                var degrees = 0
                when (orientation) {
                    ExifInterface.ORIENTATION_TRANSPOSE, ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_TRANSVERSE -> degrees =
                        90

                    ExifInterface.ORIENTATION_ROTATE_180 -> degrees = 180
                    ExifInterface.ORIENTATION_ROTATE_270 -> degrees = 270
                }
                if (degrees == 0 || degrees == 180) {
                    return size
                }
                return Size(size.height, size.width)
            }
        } catch (e: Throwable) {
            LogHelper.logError(
                StringDecoder.decodeString("", "") + path, e
            )
            e.printStackTrace()
        }
        result = Size(512, 512)
        return result
    }

    fun getImageSizeFromContext(context: ImageAdjustActivity, path: String): Size {
        val result: Size
        try {
            if (File(path).exists()) {
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(path, options)
                options.inJustDecodeBounds = false
                val size = Size(options.outWidth, options.outHeight)
                val orientation = ExifReader(path).getAttributeInt(
                    StringDecoder.decodeString("", ""), 0
                )
                var degrees = 0
                when (orientation) {
                    ExifInterface.ORIENTATION_TRANSPOSE, ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_TRANSVERSE -> degrees =
                        90
                    ExifInterface.ORIENTATION_ROTATE_180 -> degrees = 180
                    ExifInterface.ORIENTATION_ROTATE_270 -> degrees = 270
                }
                if (degrees == 0 || degrees == 180) {
                    return size
                }
                return Size(size.height, size.width)
            } else {
                val inputStream: InputStream? =
                    context.contentResolver?.openInputStream(Uri.parse(path))
                requireNotNull(inputStream)
                val options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                BitmapFactory.decodeStream(inputStream, null, options)
                options.inJustDecodeBounds = false
                val size = Size(options.outWidth, options.outHeight)
                val orientation = ExifReader(inputStream!!).getAttributeInt(
                    StringDecoder.decodeString("", ""), 0
                )
                var degrees = 0
                when (orientation) {
                    ExifInterface.ORIENTATION_TRANSPOSE, ExifInterface.ORIENTATION_ROTATE_90, ExifInterface.ORIENTATION_TRANSVERSE -> degrees =
                        90

                    ExifInterface.ORIENTATION_ROTATE_180 -> degrees = 180
                    ExifInterface.ORIENTATION_ROTATE_270 -> degrees = 270
                }
                if (degrees == 0 || degrees == 180) {
                    return size
                }
                return Size(size.height, size.width)
            }
        } catch (e: Throwable) {
            result = Size(512, 512)
        }
        return result
    }
}
