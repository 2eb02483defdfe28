package app.adjust

import android.content.Context
import android.graphics.Bitmap
import filter.FilterEffect
import filter.SoftFilterEffect
import kotlinx.coroutines.CoroutineScope

class ApplyFilterJob(
    private val filter: FilterEffect?,
    private val src: Bitmap,
    private val ctx: Context
) {

    suspend fun run(scope: CoroutineScope): Bitmap = applyFilter(scope)

    private fun applyFilter(scope: CoroutineScope): Bitmap {
        val f = filter
        val s = src
        if (f == null) {
            return s
        }
        if (f is SoftFilterEffect) {
            return s
        }

        return try {
            val lb = f.lastBitmap
            val fromCache = lb?.get()
            if (fromCache != null && !fromCache.isRecycled) fromCache else f.applyFilters(
                ctx,
                s
            )
        } catch (t: Throwable) {
            s
        }
    }
}
