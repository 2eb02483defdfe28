/*
 * Runs one of several debug-page demo actions when a view is clicked, choosing the action by the
 * integer fixed at construction. Each branch reads state held by the shared
 * DebugPageDialogFragment, such as its animated view, root view, binding and handler. It then
 * either hides a view or builds and shows a dialog or snack bar. Branches 3 and 5 also post a
 * follow-up runnable on the fragment's handler, so part of their work runs three seconds after the
 * click returns.
 */
package app.debug

import android.view.View
import app.callbacks3.ActionHandler
import app.dialog2.FormatSelectionCard
import app.dialog2.OperateFailDialog
import app.dialog2.RateInquiryDialog
import app.insets.isRtlLayout
import app.layout.ConstantSupplier
import app.dispatch3.ValueFactory
import app.tasks.DispatchRunnable
import app.task2.UndoSnackBar
import ads.request.StringDecoder.AdHelpers
import app.binding.FramePanelBinding
import model.file.FileValueProvider
import pdf.reader.pdfviewer.pdfeditor.R

class BannerActionClickListener(val fragment: DebugPageDialogFragment, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            // A null animated view makes this branch do nothing.
            0 -> fragment.animatedView?.let {
                it.visibility = View.GONE
            }
            1 -> {
                val view = fragment.rootView
                if (view != null) {
                    // The running animation is cancelled first so it does not keep moving the view
                    // once it is hidden.
                    view.animate().cancel()
                    view.visibility = View.GONE
                }
            }

            2 -> {
                val result = RateInquiryDialog(
                    fragment.requireContext(),
                    ConstantSupplier(16),
                    AdHelpers.decodeString("GHMDMQ==", "fnihBxVW")
                )
                result.show()
            }
            3 -> {
                val activity = fragment.activity
                if (activity != null) {
                    val result = UndoSnackBar(activity, 0)
                    result.show()
                    // The runnable receives the snack bar and the number 10 and runs 3000 ms after
                    // showing; with no activity attached, nothing is shown or posted.
                    fragment.handler.postDelayed(DispatchRunnable(result, 10), 3000)
                }
            }
            4 -> {
                val result = OperateFailDialog(fragment.requireContext(), true, true, ValueFactory(6))
                result.setContent(
                    result.context.resources.getString(R.string.stop_rendering),
                    result.context.resources.getString(R.string.open_failed_detail)
                )
                result.show()
            }
            5 -> {
                val options = fragment.binding as FramePanelBinding
                val context = fragment.context
                // In Android's View constants, layout direction 1 is right-to-left and 0 is
                // left-to-right, so the panel follows the context's direction; a null context
                // falls back to 0.
                val intVal = if (context != null && context.isRtlLayout()) 1 else 0
                // The cast throws if the binding is not a FramePanelBinding, and the !! throws if
                // its linear layout is null.
                options.linearLayout!!.layoutDirection = intVal
                (fragment.binding as FramePanelBinding).linearLayout!!.visibility = View.VISIBLE
                // This DispatchRunnable is the app.ui.tasks one, not the app.tasks one used in
                // branch 3.
                fragment.handler.postDelayed(app.ui.tasks.DispatchRunnable(fragment, 15), 3000)
            }
            6 ->{
                val result = OperateFailDialog(fragment.requireContext(), true,true, FileValueProvider(4))
                result.setContent(
                    fragment.getString(R.string.text_select_title),
                    fragment.getString(R.string.text_too_few_characters)
                    )
                result.show()
            }
            else -> FormatSelectionCard( fragment.requireContext(), ActionHandler(fragment, 7) as (Int) -> Unit).show()
        }
    }
}
