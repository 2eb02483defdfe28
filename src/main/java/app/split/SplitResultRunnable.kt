package app.split

import pdf.reader.pdfviewer.pdfeditor.ui.act.SplitPdfActivity

/** The split screen's file opened without a password (DispatchRunnable kind 1): the split goes on, as after an unlock (DecryptCallback). */
class SplitResultRunnable(private val activity: SplitPdfActivity, private val kind: Int) : Runnable {
    override fun run() {
        if (activity.isAlive()) activity.startSplit()
    }
}
