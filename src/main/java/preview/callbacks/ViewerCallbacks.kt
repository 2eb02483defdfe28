package preview.callbacks

import app.analytics2.TrackingHelper
import ads.request.StringDecoder
import app.dialog2.PageEventHelper
import app.files.FileNameUtils
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity

class ViewerCallbacks(@JvmField val activity: WPSPreviewActivity) : PageEventHelper.PageEventCallback {

    override fun onCleared() {
        val category = StringDecoder.decodeString("", "")
        val event = StringDecoder.decodeString("", "")
        val activity = this.activity
        TrackingHelper.logInternal(activity, category, event, FileNameUtils.typeOf(activity.path))
    }

    override fun onPageSelected(page: Int) {
        val category = StringDecoder.decodeString("", "")
        val event = StringDecoder.decodeString("", "")
        val activity = this.activity
        TrackingHelper.logInternal(activity, category, event, FileNameUtils.typeOf(activity.path))
        val scrollHandle = activity.scrollHandle
        if (scrollHandle != null) {
            scrollHandle.scrollToPage(page)
        }
    }
}
