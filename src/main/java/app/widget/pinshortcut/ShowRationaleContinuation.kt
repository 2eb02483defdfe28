package app.widget.pinshortcut

import androidx.core.content.ContextCompat
import ads.request.StringDecoder.AdHelpers
import app.data2.ReaderSettings
import androidx.appcompat.app.AppCompatActivity
import app.support.LogUtils2
import app.support.PdfStrings
import app.support.ToastUtil
import pdf.reader.pdfviewer.pdfeditor.R

class ShowRationaleContinuation(
    private val shortcutName: String,
    private val context: AppCompatActivity,
    private val state: RationaleState,
    private val helper: RationaleDialogHandler,
    private val callback: InstallCallback
) {
    suspend fun invoke(accepted: Boolean) {
        if (accepted) {
            // Proceed with install
            ShortcutHelper.install(context, shortcutName, helper, callback, state)
        } else {
            // User denied
            AdHelpers.decode("", "")
            AdHelpers.decode("", "")
            val tag = LogUtils2.TAG
            val prefix = PdfStrings.PREFIX
            val settings = ReaderSettings
            val iconDrawable = ContextCompat.getDrawable(context, R.drawable.ic_failed)
            ToastUtil.showIconToastWithOffset(context, context.getString(R.string.icon_install_failed), iconDrawable, 0)
        }
    }
}
