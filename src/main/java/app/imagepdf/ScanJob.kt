package app.imagepdf

import android.content.Context
import app.dialog2.ProgressDialog
import app.font.ActionDispatcher
import app.pagestate.ImageItem
import app.bitmap.BitmapUtils
import java.io.File
import java.util.Vector
import java.util.concurrent.ExecutorService
import java.util.concurrent.atomic.AtomicInteger
import label.LabelHolder
import pdf.reader.pdfviewer.pdfeditor.ui.act.ImageAdjustActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFConvertActivity

/** The image-adjust screen's Save (ImageAdjustClickHandler kind 1): its pages, its progress dialog, and [onDone] told when they are handed on. */
class ScanJob(val activity: ImageAdjustActivity, val items: List<ImageItem>, val onDone: ActionDispatcher) : LabelHolder {
    override val context: Context get() = activity
    override val label: String get() = ""
    var progressDialog: ProgressDialog? = null

    /** A page is written ([pages] holds the written ones): the progress moves; after the last, the pages go to the image-to-PDF screen in their order. */
    fun onPageDone(run: ScanRun, pages: Vector<*>, total: Int) = activity.runOnUiThread {
        val done = run.counter.get()
        progressDialog?.showProgress(if (total == 0) 100 else done * 100 / total)
        if (done < total || run.finished) return@runOnUiThread
        run.finished = true
        progressDialog?.dismiss()
        run.executor?.shutdown()
        val paths = ArrayList(pages.map { it as String }.sortedBy { path -> items.indexOfFirst { path.endsWith("/page_${it.id}.jpg") } })
        activity.savedPaths.clear()
        activity.savedPaths.addAll(paths)
        // No page could be written: nothing is handed on and the screen stays.
        if (paths.isEmpty()) return@runOnUiThread
        Img2PDFConvertActivity.COMPANION.start(activity, activity.savePath, paths, false)
        onDone.invoke(activity.getBinding().viewPager)
    }
}

/** The pool and the count of written pages of one Save. */
class ScanRun {
    var job: ScanJob? = null
    val counter = AtomicInteger(0)
    var executor: ExecutorService? = null
    var finished = false
}

/** Writes one page of a Save (cropped and filtered, as JPEG in [dir]) and tells the job. */
class ScanStep(
    val item: ImageItem, val pages: Vector<*>, val context: Context, val run: ScanRun,
    val dir: File, val total: Int, val job: ScanJob,
) : Runnable {
    override fun run() {
        val page = job.activity.renderPage(item)
        if (page != null) {
            val out = File(dir, "page_${item.id}.jpg").absolutePath
            BitmapUtils.saveBitmap(page, out)
            @Suppress("UNCHECKED_CAST") (pages as Vector<Any>).add(out)
        }
        run.counter.incrementAndGet()
        job.onPageDone(run, pages, total)
    }
}
