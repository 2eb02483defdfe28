/*
 * Renders the first page of a PDF into a bitmap 120 px wide in a PdfLoadTask's background step and
 * hands it to the callback once the task ends. The task is returned whether or not it was started.
 */
package pdf.reader.pdfviewer.pdfeditor.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import app.util.ThumbnailCallback
import lib.editor.pdfeditor.PdfLoadTask
import lib.editor.pdfeditor.ZjPDFCore

/** Renders a PDF's first page, a small picture, off the main thread for a menu's file icon. */
object PdfThumbnailLoader {
    @JvmStatic
    fun load(context: Context, path: String?, callback: ThumbnailCallback): PdfLoadTask<String, Void, Bitmap?> {
        val task = object : PdfLoadTask<String, Void, Bitmap?>() {
            override fun doInBackground(vararg params: String): Bitmap? {
                val core = ZjPDFCore(context, params[0])
                try {
                    // A locked or empty document gives null, and onPostExecute then skips the
                    // callback.
                    if (core.needsPassword() || core.countPages() == 0) return null
                    val size = core.getPageSize(0)
                    val w = 120
                    // Height keeps the page's aspect ratio: a 612 by 792 page gives 120 * 792 /
                    // 612 = 155.3, so 155. It is never below 1, so createBitmap gets a valid size.
                    val h = (w * size.y / size.x).toInt().coerceAtLeast(1)
                    val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                    // A new bitmap is transparent, so any area the page leaves undrawn shows
                    // white.
                    bitmap.eraseColor(Color.WHITE)
                    core.drawPage(bitmap, 0, w, h, 0, 0, w, h, null)
                    return bitmap
                } finally {
                    // Runs on the early return too, so the core is always released.
                    core.onDestroy()
                }
            }

            override fun onPostExecute(result: Bitmap?) {
                if (result != null) callback.onThumbnail(result)
            }
        }
        // With a null path the task never runs and the callback is never called.
        if (path != null) task.execute(path)
        return task
    }
}
