package app.callbacks3

import app.cache.CacheManager
import app.insets.isActivityDead
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplitPdfActivity

class SplitPdfTask(
    private val activity: SplitPdfActivity,
    private val mode: Int,
) : Runnable {

    private fun runChild() {
        if (!activity.isActivityDead()) {
            activity.startSplit()
        }
    }

    private fun runParent() {
        activity.splitDone = true
        activity.progressDialog?.let { if (it.isShowing) activity.progressDialog?.cancel() }
        activity.resultFiles = ArrayList(CacheManager.getRecentFiles())
        activity.resultPresenter().showEntityList(activity.getString(R.string.recent), CacheManager.getRecentFiles())
        CacheManager.getRecentFiles().clear()
    }

    override fun run() {
        when (mode) {
            0 -> runChild()
            else -> runParent()
        }
    }
}
