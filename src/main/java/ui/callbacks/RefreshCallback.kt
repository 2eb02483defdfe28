package ui.callbacks

import app.decrypt.DecryptedFile
import app.pdf.actions.BaseDocumentActivity
import app.task.ListResultTask
import pdf.merge.MergeItem
import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask
import java.lang.ref.WeakReference

/**
 * Gets the unlocked copies of the locked files picked for a merge (ReaderHomeRefreshRunnable): each locked
 * item takes its copy's path, a locked item left without a copy is dropped, and the items go to the merge screen.
 */
class RefreshCallback(val activity: BaseDocumentActivity, val items: ArrayList<*>, val ref: WeakReference<*>) : DecryptTask.DecryptListener {
    override fun onDecrypted(result: ArrayList<*>) {
        val copies = result.filterIsInstance<DecryptedFile>()
        val merged = ArrayList<MergeItem>()
        for (item in items.filterIsInstance<MergeItem>()) {
            val copy = copies.firstOrNull { it.source === item.file }
            if (copy != null) item.file.path = copy.path
            if (copy != null || !item.selected) merged.add(item)
        }
        if (merged.isNotEmpty()) ListResultTask(3, ref, merged).run()
    }
}
