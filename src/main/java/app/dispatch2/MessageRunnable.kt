package app.dispatch2

import app.support.ToastUtil
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity

/** A message of the office engine (PreviewHandler, kind 4), shown as a toast while the screen is up. */
class MessageRunnable(private val kind: Int, private val activity: WPSPreviewActivity, private val message: String) : Runnable {
    override fun run() {
        if (activity.isAlive()) ToastUtil.showToast(activity, 0, message)
    }
}
