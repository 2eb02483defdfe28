package app.bitmap

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Point
import android.util.Size
import ads.request.StringDecoder.AdHelpers
import com.bumptech.glide.Glide
import pdf.reader.pdfviewer.pdfeditor.pic.PicNative
import java.io.File
import java.io.FileOutputStream
import kotlin.math.pow
import kotlin.math.sqrt

object BitmapUtils {

    fun saveBitmap(bitmap: Bitmap, path: String) {
        try {
            val file = File(path)
            file.delete()
            file.createNewFile()
            FileOutputStream(file).use { fileOutputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream)
                fileOutputStream.flush()
            }

            AdHelpers.decodeString("", "")
            AdHelpers.decodeString("", "")
        } catch (e: Exception) {
            e.printStackTrace()
            AdHelpers.decodeString("", "")
            AdHelpers.decodeString("", "")
            e.toString()
        } catch (error: Throwable) {
            error.printStackTrace()
            AdHelpers.decodeString("", "")
            AdHelpers.decodeString("", "")
            error.toString()
        }
    }

    fun cropByCorners(image: Bitmap, corners: ArrayList<Point>): Bitmap {
        try {
            return PicNative.cropBitmap(image, corners)
        } catch (ex: Throwable) {
            val topLeft = corners[0]
            val topRight = corners[1]
            val bottomLeft = corners[2]
            val bottomRight = corners[3]
            val len1 = distance(topLeft, topRight)
            val len2 = distance(bottomLeft, bottomRight)
            val w = ((len1 + len2) / 2.0).toInt()
            val len3 = distance(topLeft, bottomLeft)
            val len4 = distance(topRight, bottomRight)
            val h = ((len3 + len4) / 2.0).toInt()
            if (w <= 0 || h <= 0) {
                return image
            }
            val output = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
            val src = floatArrayOf(
                topLeft.x.toFloat(),
                topLeft.y.toFloat(),
                topRight.x.toFloat(),
                topRight.y.toFloat(),
                bottomRight.x.toFloat(),
                bottomRight.y.toFloat(),
                bottomLeft.x.toFloat(),
                bottomLeft.y.toFloat()
            )
            val dst = floatArrayOf(
                0f, 0f,
                w.toFloat(), 0f,
                w.toFloat(), h.toFloat(),
                0f, h.toFloat()
            )
            val matrix = Matrix()
            matrix.setPolyToPoly(src, 0, dst, 0, src.size shr 1)
            val canvas = Canvas(output)
            canvas.drawBitmap(image, matrix, null)
            return output
        }
    }

    /**
     * The image at [filePath] through Glide, cached under [signature] (e.g. the file's modified time);
     * with [fit] it is scaled down to fit [maxWidth] x [maxHeight], else loaded at its own size.
     */
    fun loadBitmap(maxWidth: Int, maxHeight: Int, context: Context, filePath: String, signature: com.bumptech.glide.load.Key, fit: Boolean): Bitmap {
        val request = Glide.with(context).asBitmap().load(filePath).signature(signature)
        return (if (fit) request.submit(maxWidth, maxHeight) else request.submit()).get()
    }

    fun loadScaledBitmap(context: Context, requestWidth: Int, filePath: String): Bitmap {
        try {
            val width = if (requestWidth >= 4320) 4320 else requestWidth
            val imagesize = ImageSizeReader.readImageSize(context, filePath)
            val imageRatio = imagesize.width * 1.0f / imagesize.height
            val finalSize = if (imagesize.width > width || imagesize.height > width) {
                if (imagesize.width > imagesize.height) Size(
                    width,
                    (width / imageRatio).toInt()
                ) else Size((width * imageRatio).toInt(), width)
            } else {
                imagesize
            }
            val bitmap = Glide.with(context).asBitmap().load(filePath)
                .submit(finalSize.width, finalSize.height)
                .get()
            return bitmap!!
        } catch (e: Throwable) {
            AdHelpers.decodeString("", "")
            e.message
            AdHelpers.decodeString("", "")
            return Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888)
        }
    }


    fun distance(p1: Point, p2: Point): Double {
        return sqrt((p1.x.toFloat().toDouble() - p2.x.toFloat()).pow(2.0) + (p1.y.toFloat().toDouble() - p2.y.toFloat()).pow(2.0))
    }

    /** A mutable copy of the bitmap, in its own configuration. */
    @JvmStatic
    fun copy(source: Bitmap): Bitmap = source.copy(source.config ?: Bitmap.Config.ARGB_8888, true)

    fun rotateBitmap(source: Bitmap, angle: Float): Bitmap {
        try {
            val matrix = Matrix()
            matrix.postRotate(angle)
            return Bitmap.createBitmap(
                source, 0, 0, source.width, source.height,
                matrix, true
            )
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: OutOfMemoryError) {
            e.printStackTrace()
        }

        return source
    }

    fun makeEvenSized(bitmap: Bitmap): Bitmap {
        try {

            val w = bitmap.width
            val h = bitmap.height

            val w2 = if (w % 2 == 0) w else w + 1
            val h2 = if (h % 2 == 0) h else h + 1

            if (w2 == w && h2 == h) {
                return bitmap
            }

            val wf = w2.toFloat() / w
            val hf = h2.toFloat() / h
            val matrix = Matrix()
            matrix.postScale(wf, hf)
            return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true)
        } catch (e: Error) {
            return bitmap
        }
    }
}
