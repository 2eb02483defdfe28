package app.dialog2

import ads.request.StringDecoder
import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.analytics2.TrackingHelper
import app.binding.FaqUnableBinding
import app.dialog3.BaseCenterDialog
import app.function.NoArgFunction
import app.pdfviewer.ViewUtils
import app.support.SystemUtils
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.faq.FAQActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity

/**
 * The file could not be opened: the FAQ button opens the help screen (and closes the viewer that
 * failed), the close button cancels. [source] is what the opener passes (a path or where it came
 * from). Unless the FAQ button closed it ([dismissHandled]), closing runs the opener's callback
 * ([DismissCallbackListener]).
 */
class FaqUnableDialog(context: Context, @JvmField val source: String?) :
    BaseCenterDialog<FaqUnableBinding>(context) {

    /** Set by the FAQ button, so that its closing doesn't run the opener's callback. */
    @JvmField
    var dismissHandled = false

    override fun inflateBinding(layoutInflater: LayoutInflater, parent: ViewGroup): FaqUnableBinding {
        val root = layoutInflater.inflate(R.layout.dialog_faq_unable, parent, false) as LinearLayout
        return FaqUnableBinding(root, root.findViewById<TextView>(R.id.faq_unable_faq),
            root.findViewById<TextView>(R.id.faq_unable_close))
    }

    override fun setupViews() {
        // The FAQ step of app.dialogs.ClickHandler kind 8 (an excluded mixed class), inline.
        binding.faqButton.setOnClickListener {
            var trackSource = ""
            if (source != null) {
                if (StringDecoder.decodeString("", "").equals(source) ||
                    StringDecoder.decodeString("", "").equals(source)) {
                    TrackingHelper.logInternal(ReaderApplication.getAppContext(),
                        StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), source)
                    trackSource = StringDecoder.decodeString("", "")
                } else {
                    TrackingHelper.logInternal(ReaderApplication.getAppContext(),
                        StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""), source)
                    trackSource = StringDecoder.decodeString("", "")
                }
            }
            val intent = Intent(context, FAQActivity::class.java)
            intent.putExtra(StringDecoder.decodeString("", ""), StringDecoder.decodeString("", ""))
            intent.putExtra(StringDecoder.decodeString("", ""), trackSource)
            SystemUtils.startActivitySafely(context, intent)
            dismissHandled = true
            cancel()
            val act = ViewUtils.findActivity(context)
            if (act is PDFPreviewActivity || act is WPSPreviewActivity) {
                act?.finish()
            }
        }
        // The close step of app.dialogs.ActionClickListener kind 11 (an excluded mixed class), inline.
        binding.closeButton.setOnClickListener { cancel() }
    }

    companion object FaqDialogLauncher {
        /** Shows the dialog; [callback] runs when it closes other than through its FAQ button. */
        @JvmStatic
        fun show(context: Context, source: String?, callback: NoArgFunction) {
            val dialog = FaqUnableDialog(context, source)
            dialog.setOnDismissListener(DismissCallbackListener(dialog, callback))
            dialog.show()
        }
    }
}
