package app.callbacks3

import android.view.KeyEvent
import app.support.AnalyticsTracker
import app.recycle.EventTracker
import app.support.FileType
import app.tasks.RenderState
import ads.request.StringDecoder.decodeString2
import com.google.android.spw.wp.control.PrintWord
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplashActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.utils.AdsHelper

// Shared runnable for views and activities; opType selects which action runs on target.
class ActivityRunnable3(val target: KeyEvent.Callback, val opType: Int) : Runnable {
    override fun run() {
        val callback = target
        when (opType) {
            0 -> {
                val activity = callback as PdfReaderHomeActivity
                if (activity.isAlive()) {
                    activity.refreshContent()
                }
            }
            1 -> {
                val activity = callback as WPSPreviewActivity
                if (activity.isAlive()) {
                    activity.isLoaded = true
                    val contentView = activity.contentView
                    if (contentView != null) {
                        contentView.alpha = 1.0f
                    }
                }
            }
            2 -> {
                val activity = callback as PDFPreviewActivity
                if (activity.isAlive()) {
                    decodeString2("", "")
                    AnalyticsTracker.resetSession(decodeString2("", ""))
                    activity.switchTool(0)
                    EventTracker.logEvent(
                        activity,
                        decodeString2("", ""),
                        decodeString2("", "")
                    )
                    if (activity.scrollHandle != null) {
                        activity.refreshLayout(true)
                    }
                }
            }
            3 -> {
                val state = AdsHelper.state
                val splashActivity = callback as SplashActivity
                if (state == FileType.ERROR) {
                    val message = splashActivity.getString(2131952824)
                    AdsHelper.showMessage(splashActivity, message)
                } else {
                    AdsHelper.start(splashActivity)
                }
            }
            else -> {
                val word = callback as PrintWord
                word.scrollSettled = false
                word.flingActive = false
                if (word.isViewAttached()) {
                    word.updateHighlight(true, true)
                    word.revealCursor(RenderState.Holder.INSTANCE.activePosition, false)
                }
            }
        }
    }
}
