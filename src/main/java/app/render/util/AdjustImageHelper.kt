package app.render.util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import app.bitmap.BitmapUtils
import app.pagestate.ImageItem
import app.pagestate.PageState
import app.support.bitmapFromFilePathCoroutine
import app.util.toScreenPoints
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.lang.ref.WeakReference
import pdf.reader.pdfviewer.pdfeditor.ui.act.ImageAdjustActivity

/** Helpers of the image-adjust screen and its gestures. */
object AdjustImageHelper {

    /** Logs a drawing call's matrix under a hidden tag and label (the recording canvas's calls it doesn't record). */
    @JvmStatic
    fun logMatrix(tag: String, tagKey: String, label: String, labelKey: String, matrix: android.graphics.Matrix) {
        android.util.Log.d(
            ads.request.StringDecoder.decodeString(tag, tagKey),
            ads.request.StringDecoder.decodeString(label, labelKey) + matrix.toShortString()
        )
    }

    /** True for a finite number (not NaN, not infinite). */
    @JvmStatic
    fun isValid(value: Float): Boolean = !value.isNaN() && !value.isInfinite()

    /** The bitmap kept for the image by [saveBitmap], while it is alive. */
    @JvmStatic
    fun getCachedBitmap(image: ImageItem, pageState: PageState): Bitmap? =
        image.bitmapRef?.get()?.takeUnless { it.isRecycled }

    /** The page as the filter mode last showed it (filtered), while it is kept. */
    @JvmStatic
    fun loadCachedBitmap(image: ImageItem, pageState: PageState): Bitmap? =
        image.bitmap?.takeUnless { it.isRecycled }

    /** Keeps the page as the filter mode shows it; the page list drops it when the page's state changes. */
    @JvmStatic
    fun saveAdjustedBitmap(image: ImageItem, pageState: PageState, bitmap: Bitmap) {
        image.bitmap = bitmap
    }

    /** Keeps the bitmap shown for the image (weakly), so a rebind shows it without loading. */
    @JvmStatic
    fun saveBitmap(image: ImageItem, pageState: PageState, originBitmap: Bitmap) {
        image.bitmapRef = WeakReference(originBitmap)
    }

    /**
     * Decodes the image file (bitmapFromFilePathCoroutine: fitted to the screen for a preview, else at its own size up to
     * 4320), turned by the page's rotation (pageWidth degrees, recorded as applied in pageHeight). Null when it can't be read.
     */
    suspend fun loadBitmap(context: Context, image: ImageItem, pageState: PageState, requestPreview: Boolean): Bitmap? =
        withContext(Dispatchers.IO) {
            val path = image.path?.takeIf { File(it).isFile } ?: return@withContext null
            val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
            decode(path, bounds)
            if (bounds.outWidth <= 0) return@withContext null // not a picture: no page (the loader would hand back a blank stand-in)
            val screen = if (requestPreview) context.resources.displayMetrics else null
            var bitmap = bitmapFromFilePathCoroutine(screen?.widthPixels ?: 0, screen?.heightPixels ?: 0, context as ImageAdjustActivity, path)
            if (pageState.pageWidth != 0) {
                bitmap = BitmapUtils.rotateBitmap(bitmap, pageState.pageWidth.toFloat())
                pageState.pageHeight = pageState.pageWidth
            }
            bitmap
        }

    private fun decode(path: String, options: BitmapFactory.Options): Bitmap? =
        FileInputStream(path).use { BitmapFactory.decodeStream(it, null, options) }

    /** The page's adjustment: the part of the bitmap inside its four crop corners. */
    @JvmStatic
    fun applyFilters(context: Context, pageState: PageState, bitmap: Bitmap): Bitmap =
        if (pageState.isTinted()) BitmapUtils.cropByCorners(bitmap, pageState.toScreenPoints(bitmap.width, bitmap.height)) else bitmap
}
