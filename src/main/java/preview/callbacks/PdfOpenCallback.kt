package preview.callbacks

import androidx.core.content.ContextCompat
import app.data.PdfHelper
import app.dialog2.FileErrorDialog
import app.task2.LoadState
import callbacks.PdfOpenCallbacks
import app.pdffiles.FileItem
import ads.request.StringDecoder.AdHelpers
import app.analytics2.TrackingHelper
import app.support.ToastUtil
import java.io.IOException
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity

class PdfOpenCallback(private val document: FileItem, private val activity: WPSPreviewActivity) : PdfOpenCallbacks {
    override fun onSuccess(s: String?, list: List<*>?) {
        PdfHelper.dataSource = LoadState.DisplaySummaryData(AdHelpers.decodeString("", ""), document)
        activity.finish()
    }

    override fun onError(s: String?, exc: Throwable?) {
        if (activity.isAlive()) {
            val matched = exc is IOException &&
                (exc.message?.contains(AdHelpers.decodeString("", "")) ?: false)
            TrackingHelper.logIfValid(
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
