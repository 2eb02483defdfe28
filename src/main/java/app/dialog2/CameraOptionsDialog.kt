package app.dialog2

import ads.request.StringDecoder
import pdf.reader.pdfviewer.pdfeditor.scan.ui.CameraActivity

class CameraOptionsDialog(activity: CameraActivity) : BaseSimpleOperateDialog(activity) {

    init {
        StringDecoder.AdHelpers.decodeString("", "")
    }

    override fun getTitleText(): String {
        val string = context.getString(2131951897)
        return string
    }

    override fun getPositiveText(): String {
        val string = context.getString(2131951895)
        return string
    }

    override fun getContentText(): String {
        val string = context.getString(2131951896)
        return string
    }

    override fun isCancelableByDefault(): Boolean {
        return true
    }

    override fun shouldCancelOnTouchOutside(): Boolean {
        return true
    }
}
