package app.adjust

import ads.request.StringDecoder
import android.content.Context
import android.graphics.Bitmap
import app.autocrop.AutoCropper
import app.bitmap.BitmapUtils
import app.pagestate.PageState
import app.util.toScreenPoints
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CropBitmapJob(
    private val context: Context,
    private val bitmap: Bitmap,
    private val state: PageState
) {
    suspend fun run(scope: CoroutineScope): Bitmap = cropBitmap(scope)

    private suspend fun cropBitmap(scope: CoroutineScope): Bitmap {
        val s = state
        val src = bitmap
        return try {
            if (s.isInverted && !s.isLocked && !s.isDarkMode) {
                val cropper = AutoCropper(context)
                try {
                    val res = withContext(Dispatchers.Default) { cropper.findCorners(context, src) }
                    s.pageScales = listOf(
                        res[0], res[1], res[2], res[3], res[4], res[5], res[6], res[7]
                    )
                    s.isLocked = true
                } catch (t: Throwable) {
                    StringDecoder.decode("", "")
                    throw t
                } finally {
                    cropper.task = null
                }
            }

            if (s.isTinted()) {
                val pts = s.toScreenPoints(src.width, src.height)
                BitmapUtils.cropByCorners(src, pts)
            } else src
        } catch (t: Throwable) {
            if (t is CancellationException) throw t
            src
        }
    }
}
