/*
 * Bottom sheet offering two text actions. The try action sets tipShown, runs the constructor's
 * listener and dismisses; the later action only dismisses. tipShown is cleared in onAfterShow, so
 * it reports only a try tap made during the current showing. setDismissCallback wraps the caller's
 * listener in a ConditionalDismissListener that also receives this dialog, so the wrapper can look
 * at the dialog when it is dismissed.
 */
package app.dialog2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import app.binding.LinearTextPairBinding
import androidx.viewbinding.ViewBinding
import app.dialog3.BaseBottomSheetDialog
import app.dialog4.DismissListener
import app.insets.setOnClickAction
import app.strings.toDecodedString
import app.views.ViewFinder
import pdf.reader.pdfviewer.pdfeditor.R

class DarkModeTipDialog(
    context: Context,
    val listener: () -> Any?
) : BaseBottomSheetDialog<ViewBinding>(
    context,
    R.style.DarkBottomDialog
) {

    init { "UHBAbDtEK3IsTQdkZQ==".toDecodedString("WLj5RzB2") }

    /**
     * True only after the try action runs during the current showing. It is cleared in onAfterShow
     * and set just before dismiss() in the try handler.
     */
    var tipShown = false

    override fun isNestedScrollable() = true
    override fun isExpandable() = true

    override fun onAfterShow() {
        tipShown = false
    }

    fun setDismissCallback(onDismiss: DismissListener) {
        setOnDismissListener(ConditionalDismissListener(this, onDismiss))
    }

    /**
     * Looks up tv_later and then tv_try. missingId is moved forward before each lookup, so if a
     * view is absent the exception names the first missing id. If both views are found, they go
     * into the binding in that order.
     */
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup): ViewBinding {
        val view = inflater.inflate(R.layout.dialog_dark_mode_tip, container, false)
        var missingId = R.id.tv_later
        val tvLater = ViewFinder.findChildViewById(R.id.tv_later, view) as AppCompatTextView?
        if (tvLater != null) {
            missingId = R.id.tv_try
            val tvTry = ViewFinder.findChildViewById(R.id.tv_try, view) as AppCompatTextView?
            if (tvTry != null) {
                return LinearTextPairBinding(view as LinearLayout, tvLater, tvTry)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException(
            "NGkbcwBuCiALZR11InIgZFZ2D2UVIA1pGGgTSQ46IA==".toDecodedString("2kbil3Jy") + resourceName
        )
    }

    override fun bindViews() {
        val tvTry = (binding!! as LinearTextPairBinding).textView2
        setOnClickAction({
            tipShown = true
            // listener() runs before dismiss(), so by the time the dialog closes the listener's
            // work has started and tipShown is already true.
            listener()
            dismiss()
        }, tvTry)
        val tvLater = (binding!! as LinearTextPairBinding).textView1
        setOnClickAction({
            dismiss()
        }, tvLater)
    }
}
