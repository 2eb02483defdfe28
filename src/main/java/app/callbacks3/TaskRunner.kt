package app.callbacks3

import android.view.View
import app.dialog2.ConvertGuideDialog
import app.insets.isActivityDead
import app.pdf.preview.HideViewAnimatorListener
import ads.request.StringDecoder
import d.i_2
import lib.editor.pdfeditor.PDFPageView
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplashActivity
import tasks.PendingTask

class TaskRunner(val target: Any, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> {
                target as PdfReaderHomeActivity
                StringDecoder.decode("", "")
                StringDecoder.decode("", "")
                target.runDeferredInit()
            }
            1 -> {
                target as SplashActivity
                if (!target.isActivityDead()) {
                    target.navigateNext()
                }
            }
            2 -> {
                target as PendingTask
                if (!target.cancelled) {
                    target.getAction().perform()
                }
            }
            3 -> {
                target as ConvertGuideDialog
                target.motionLayout.G()
            }
            4 -> {
                target as i_2
                try {
                    i_2.`access$onBackPressed$s1027565324`(target)
                } catch (e: IllegalStateException) {
                    if (e.message != "Can not perform this action after onSaveInstanceState") throw e
                } catch (e: NullPointerException) {
                    if (e.message != "Attempt to invoke virtual method 'android.os.Handler android.app.FragmentHostCallback.getHandler()' on a null object reference") throw e
                }
            }
            5 -> {
                target as PDFPageView
                target.refreshContent(true, false)
            }
            else -> {
                target as PDFPreviewActivity
                if (target.isUiActive()) {
                    val hintView = target.hintView
                    if (hintView != null && hintView.visibility == View.VISIBLE) {
                        hintView.alpha = 1f
                        hintView.animate().alpha(0f).setDuration(500).setListener(
                                HideViewAnimatorListener(target)
                        ).start()
                    }
                }
            }
        }
    }
}
