package preview.callbacks

import app.analytics2.TrackingHelper
import ads.request.StringDecoder
import dialogs.PageDialog
import app.files.FileNameUtils
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity

class ViewerCallbacks(@JvmField val activity: WPSPreviewActivity) : PageDialog.PageEventCallback {

    override fun onClosed() {
        val category = StringDecoder.decodeString("", "")
        val event = StringDecoder.decodeString("", "")
        val activity = this.activity
        TrackingHelper.logInternal(activity, category, event, FileNameUtils.typeOf(activity.documentPath))
    }

    override fun onPageChosen(page: Int) {
        val category = StringDecoder.decodeString("", "")
        val event = StringDecoder.decodeString("", "")
        val activity = this.activity
        TrackingHelper.logInternal(activity, category, event, FileNameUtils.typeOf(activity.documentPath))
        val scrollHandle = activity.scrollHandle
        if (scrollHandle != null) {
            scrollHandle.scrollToPage(page)
        }
    }
}
