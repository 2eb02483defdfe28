/*
 * Copies an operate panel's progress into the split activity's selectedIndex, resetting it to -1
 * when the panel reports ready.
 */
package app.callbacks3

import app.operate.OperatePanel
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplitPdfActivity

class SplitSelectionListener(
    @JvmField val activity: SplitPdfActivity
) : OperatePanel.ProgressListener {

    override fun onReady() {
        activity.selectedIndex = -1
    }

    override fun onProgressChanged(value: Int) {
        activity.selectedIndex = value
    }
}
