package app.recycle

import android.graphics.Bitmap
import androidx.appcompat.widget.AppCompatImageView
import ads.request.StringDecoder.AdHelpers
import app.cache.BitmapCache
import app.data2.ReaderSettings
import app.support.LogUtils2
import app.support.PdfStrings
import app.runner.TaskRunner
import app.thumbnail.Request
import kotlin.jvm.internal.Ref
import lib.editor.pdfeditor.ZjPDFCore

class ThumbnailRenderTask(
    private val pdfCore: ZjPDFCore?,
    private val index: Int,
    private val scaleMultiplier: Int,
    private val output: BitmapCache,
    private val imageView: AppCompatImageView,
    private val callback: Request?
) : Runnable {

    override fun run() {
        if (pdfCore != null) {
            var render: Bitmap? = null
            try {
                render = pdfCore.thumbPageOnce(index, scaleMultiplier, 1560, output.index)
            } catch (e: Exception) {
                e.printStackTrace()
                // Error details are read here but not reported
                e.message
                AdHelpers.decode("", "")
                LogUtils2.TAG
                PdfStrings.label
                ReaderSettings
            } finally {
                // The result, or null on failure, is always handed back on the main thread
                ThumbnailLoader.mainHandler.post(TaskRunner(2, imageView, callback, output, Ref.ObjectRef<Bitmap?>().also { it.element = render }))
            }
        }
    }
}
