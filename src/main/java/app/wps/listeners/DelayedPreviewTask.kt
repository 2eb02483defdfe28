/*
 * Runs one of three UI follow-ups chosen by mode, with code as their argument. Mode 0 reports a
 * preview result on the convert preview activity, mode 1 hands code to the holder's outer object,
 * and any other mode moves a SearchTabView indicator.
 */
package app.wps.listeners

import com.my.target.N0_2
import pdf.reader.pdfviewer.pdfeditor.feature.wps2pdf.w2p.WPSConvertPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.myview.SearchTabView

class DelayedPreviewTask(private val code: Int, private val mode: Int, private val target: Any) : Runnable {
    override fun run() {
        when (mode) {
            0 -> {
                val activity = target as WPSConvertPreviewActivity
                if (activity.isAlive()) {
                    activity.loadingView?.hideLoading()
                    // Codes 6 and 7 only hide the loading view and show no dialog.
                    if (code == 6 || code == 7) {
                        return
                    }
                    // Code 0 gets one message and codes 2 to 5 share a second. Any other code,
                    // such as 1 or a negative value, gets a third.
                    val msg = when (code) {
                        0 -> activity.getString(2131951965)
                        2, 3, 4, 5 -> activity.getString(2131951966)
                        else -> activity.getString(2131951967)
                    }
                    val title = activity.getString(2131952461)
                    activity.showNoticeDialog(title, msg)
                }
            }
            1 -> {
                val holder = target as N0_2.a_2
                holder.`this$0`.a(code)
            }
            else -> {
                val view = target as SearchTabView
                view.moveIndicator(0f, code)
            }
        }
    }
}
