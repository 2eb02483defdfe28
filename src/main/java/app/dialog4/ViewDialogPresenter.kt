package app.dialog4

import ads.request.StringDecoder.AdHelpers
import android.content.Context
import android.view.View
import app.data2.ReaderSettings
import app.dialog2.GuideDialog
import app.model2.PreviewSettings
import prompt.PromptStep
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs

class ViewDialogPresenter(
    val view: View,
    val focusable: Boolean
) : PromptStep<Context>() {
    private val kind: Int = 2

    var dialog: GuideDialog? = null
    var shown: Boolean = false

    override fun show(context: Context): Boolean {
        AdHelpers.decodeString("", "")
        AdHelpers.decodeString("", "")
        if (context == null || view.visibility != View.VISIBLE) return false
        val settings = PreviewSettings.getInstance(context)
        val prefs = ReaderSettings
        settings.loadFlags(context)
        val shouldShow = !settings.flagE && AppPrefs.getVersionCode(context) < 39
        if (shouldShow) {
            settings.flagE = true
            settings.saveFlags(context)
        }
        var shown = false
        if (shouldShow && !this.shown) {
            this.shown = true
            val dlg = GuideDialog(context, view, focusable).also { this.dialog = it }
            dlg.show()
            shown = true
        }
        return shown
    }

    override fun isShowing(): Boolean {
        AdHelpers.decodeString("", "")
        AdHelpers.decodeString("", "")
        return dialog?.isShowing ?: false
    }

    override fun dismiss() {
        AdHelpers.decodeString("", "")
        AdHelpers.decodeString("", "")
        dialog?.dismiss()
        dialog = null
    }

    override fun getKind(): Int = kind
}
