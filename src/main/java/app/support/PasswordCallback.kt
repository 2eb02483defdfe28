package app.support

import ads.request.StringDecoder.AdHelpers
import app.pdffiles.FileItem
import app.pdfviewer.DialogCallbackBase
import app.ui3.BaseActivity
import app.pdf.actions.DocumentOpener

class PasswordCallback(
    private val activity: BaseActivity,
    private val item: FileItem,
) : DialogCallbackBase(10) {
    override fun onPause() {
    }

    override fun onPasswordEntered(password: String, cancelled: Boolean) {
        val str = AdHelpers.decodeString("", "")
        if (cancelled) {
            DocumentOpener.openWithPassword(0, activity, item.path, str, password, item)
        } else {
            DocumentOpener.open(activity, item.path, item, 0, str)
        }
    }
}
