package app.dialog2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.FaqUnableBinding
import app.dialog3.BaseCenterDialog
import app.function.NoArgFunction
import pdf.reader.pdfviewer.pdfeditor.R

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
        binding.faqButton.setOnClickListener(app.dialogs.ClickHandler(this, 8))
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
