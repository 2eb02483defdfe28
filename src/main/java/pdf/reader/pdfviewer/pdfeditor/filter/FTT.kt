package pdf.reader.pdfviewer.pdfeditor.filter

import android.content.Context
import android.graphics.Bitmap

/**
 * The native page filter. Its native library is not in the tree, so it filters nothing and says
 * so (false), and the callers take their GPU path.
 */
object FTT {
    @JvmStatic
    fun filterBitmap(context: Context, bitmap: Bitmap, mode: Int): Boolean = false
}
