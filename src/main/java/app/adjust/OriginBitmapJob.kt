package app.adjust

import android.content.Context
import android.graphics.Bitmap
import app.bitmap.BitmapUtils
import app.key.LongKey
import app.pagestate.ImageItem
import app.pagestate.PageState
import filter.SoftFilterEffect
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class OriginBitmapJob(
    private val img: ImageItem,
    private val ctx: Context,
    private val st: PageState,
    private val ad: Boolean,
) {

    suspend fun run(scope: CoroutineScope): Bitmap? {
        return try {
            val src = img.path?.takeIf { it.isNotEmpty() } ?: return null
            val modifiedMs = File(src).lastModified()
            val idKey = LongKey(modifiedMs)

            val metrics = ctx.resources.displayMetrics
            val loaded = withContext(Dispatchers.IO) {
                BitmapUtils.loadBitmap(metrics.widthPixels, metrics.heightPixels, ctx, src, idKey, true)
            }

            var out = loaded
            if (st.pageWidth != 0) {
                out = BitmapUtils.rotateBitmap(out, st.pageWidth.toFloat())
                st.pageHeight = st.pageWidth
            }

            val pc = st.pageColor
            if (pc != null && pc !is SoftFilterEffect && ad) {
                pc.applyFilters(ctx, out)
            } else {
                out
            }
        } catch (e: CancellationException) {
            throw e
        } catch (t: Exception) {
            null
        }
    }
}
