package app.dialog2

import ads.request.StringDecoder
import pdf.reader.pdfviewer.pdfeditor.scan.ui.CameraActivity

class CameraOptionsDialog(activity: CameraActivity) : BaseSimpleOperateDialog(activity) {

    init {
        StringDecoder.AdHelpers.decodeString("", "")
    }

    override fun getTitleText(): String {
        return context.getString(2131951897)
    }

    override fun getPositiveText(): String {
        return context.getString(2131951895)
    }

    override fun getContentText(): String {
        return context.getString(2131951896)
    }

    override fun isCancelableByDefault(): Boolean {
        return true
    }

    override fun shouldCancelOnTouchOutside(): Boolean {
        return true
    }
}
