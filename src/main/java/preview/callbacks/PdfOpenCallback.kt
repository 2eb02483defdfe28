package preview.callbacks

import androidx.core.content.ContextCompat
import app.data.PdfHelper
import app.dialog2.FileErrorDialog
import app.events.ViewerEvent
import app.loader.PdfOpenCallbacks
import app.pdffiles.FileItem
import ads.request.StringDecoder.AdHelpers
import app.support.EventUtils
import app.support.ToastUtil
import java.io.IOException
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity

class PdfOpenCallback(private val document: FileItem, private val activity: WPSPreviewActivity) : PdfOpenCallbacks {
    override fun onSuccess(s: String, list: List<*>) {
        PdfHelper.pendingEvent = ViewerEvent.FileReady(AdHelpers.decodeString("", ""), document)
        activity.finish()
    }

    override fun onFailure(s: String, exc: Throwable?) {
        if (activity.isAlive()) {
            val matched = exc is IOException &&
                (exc.message?.contains(AdHelpers.decodeString("", "")) ?: false)
            EventUtils.logEvent(
                activity,
                AdHelpers.decodeString("", ""),
                if (matched) AdHelpers.decodeString("", "") else AdHelpers.decodeString("", ""),
            )
            if (matched) {
                FileErrorDialog(activity, null).show()
            } else {
                ToastUtil.show(activity, activity.getString(R.string.pdf_temp_open_fail), ContextCompat.getDrawable(activity, R.drawable.ic_failed), activity.getToastAnchor())
            }
        }
    }
}
