package app.adjust

import ads.request.StringDecoder
import android.content.Context
import android.graphics.Bitmap
import app.autocrop.AutoCropper
import app.pagestate.PageState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class AutoCropAreaJob(
    private val context: Context,
    private val bitmap: Bitmap,
    private val state: PageState
) {

    suspend fun run(scope: CoroutineScope) {
        runCatching {
            val cropper = AutoCropper(context)
            try {
                val res = withContext(Dispatchers.Default) {
                    cropper.findCorners(context, bitmap)
                }
                state.pageScales = listOf(
                    res[0], res[1], res[2], res[3], res[4], res[5], res[6], res[7]
                )
                state.isLocked = true
            } catch (t: Throwable) {
                StringDecoder.decode("", "")
            } finally {
                cropper.task = null
            }
        }
    }
}
