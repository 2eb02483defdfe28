package app.support

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Point
import android.util.Size
import ads.request.StringDecoder
import androidx.core.graphics.createBitmap
import app.geometry.GeometryUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.signature.ObjectKey
import pdf.reader.pdfviewer.pdfeditor.pic.PicNative
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFConvertActivity
import java.io.File

object BitmapCropUtil {

    @JvmStatic
    fun decodeScaledBitmap(path: String, context: Img2PDFConvertActivity): Bitmap? {
        return try {
            val originalSize: Size = ImageSizeUtils.getImageSize(path)
            val aspectRatio = originalSize.width * 1.0f / originalSize.height
            val newWidth: Int
            val newHeight: Int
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
            } else {
                // Original size is within 4320
                newWidth = originalSize.width
                newHeight = originalSize.height
            }
            return (Glide.with(context).asBitmap().load(path).diskCacheStrategy(DiskCacheStrategy.NONE) as RequestBuilder<Bitmap>)
                .signature(ObjectKey(File(path).lastModified())) // as the chooser's cells: Glide kept an image changed since at its old picture
                .submit(newWidth, newHeight).get()
        } catch (e: Throwable) {
            e.printStackTrace()
            LogHelper.logError(StringDecoder.decodeString("", "") + path, e)
            null
        }
    }

    @JvmStatic
    fun cropByPoints(bitmap: Bitmap, points: ArrayList<Point>): Bitmap {
        return try {
            return PicNative.cropBitmap(bitmap, points)
        } catch (e: Throwable) {
            val topLeft = points[0]
            val topRight = points[1]
            val bottomLeft = points[2]
            val bottomRight = points[3]
            val width =
                ((GeometryUtils.distance(topLeft, topRight) + GeometryUtils.distance(bottomLeft, bottomRight)) / 2.0).toInt()
            val height =
                ((GeometryUtils.distance(topLeft, bottomLeft) + GeometryUtils.distance(topRight, bottomRight)) / 2.0).toInt()
            if (width > 0 && height > 0) {
                val outputBitmap = createBitmap(width, height)
                val sourcePoints =
                    floatArrayOf(
                        topLeft.x.toFloat(),
                        topLeft.y.toFloat(),
                        topRight.x.toFloat(),
                        topRight.y.toFloat(),
                        bottomRight.x.toFloat(),
                        bottomRight.y.toFloat(),
                        bottomLeft.x.toFloat(),
                        bottomLeft.y.toFloat()
                    )
                val targetPoints =
                    floatArrayOf(0.0f, 0.0f, width.toFloat(), 0.0f, width.toFloat(), height.toFloat(), 0.0f, height.toFloat())
                val matrix = Matrix()
                matrix.setPolyToPoly(sourcePoints, 0, targetPoints, 0, 4)
                val canvas = Canvas(outputBitmap)
                canvas.drawBitmap(bitmap, matrix, null)
                outputBitmap
            } else {
                bitmap
            }
        }
    }

}
