package app.task

import android.content.Context
import pdf.merge.MergeItem
import pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivity
import java.lang.ref.WeakReference

/** A step with a list, chosen by [kind]; kind 3: the picked files go to the merge screen, from the screen [ref] holds. */
class ListResultTask(val kind: Int, val ref: WeakReference<*>, val items: List<*>) : Runnable {
    override fun run() {
        when (kind) {
            3 -> (ref.get() as? Context)?.let { MergePdfActivity.start(it, items.filterIsInstance<MergeItem>(), null) }
            else -> error("ListResultTask kind $kind is not written")
        }
    }
}
