/*
 * Maps a settings entry on the debug page to a demo action selected by the action number given at
 * construction. Branches show a confirm dialog at progress step 2, a link dialog whose callback is
 * an ActionRunner2 bound to the fragment, or failure dialogs with different providers and texts.
 * Other branches show a progress dialog or start the subscription screen.
 */
package app.debug

import ads.request.StringDecoder.AdHelpers
import android.view.View
import app.callbacks3.ActionRunner2
import app.callbacks3.DefaultValueSupplier
import app.dialog2.ConfirmDialog
import app.dialog2.OpenLinkDialog
import app.dialog2.OperateFailDialog
import app.dialog2.ProgressDialog
import app.ui.tasks.ValueProvider
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.billing.ui.SubscriptionActivity

class SettingsActionClickListener(val fragment: DebugPageDialogFragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(action){
            // context!! throws when the fragment is detached.
            0 -> ConfirmDialog(fragment.context!!).also {
                it.setProgress(2)
                it.show()
            }
            1 -> OpenLinkDialog(
                fragment.requireContext(),
                AdHelpers.decodeString("GGJj", "UmnldvKh"), AdHelpers.decodeString(
                    "RmRm",
                    "fE6kUWL7"
                ),
                ActionRunner2(fragment, 8)
            ).show()
            2-> {
                val dialog = OperateFailDialog(fragment.requireContext(), true, true, ValueProvider(4))
                dialog.setContent(
                    dialog.context.resources.getString(R.string.save_to_pdf_sheet_failed),
                    dialog.context.resources.getString(R.string.edit_overwrite_failed)
                )
                dialog.show()
            }
            // The formatter in mode 0 builds the caption from the fragment's converting-progress
            // string, and the dialog opens showing 95.
            3 -> ProgressDialog(fragment.requireContext(), ProgressLabelFormatter(fragment, 0),true, true).showProgress(95)
            4 -> SubscriptionActivity.start(fragment.requireContext(), AdHelpers.decodeString("VWVSdWc=", "Me6HG5QC"))
            else ->  {
                // Action numbers 5 and above all land here.
                val dialog = OperateFailDialog(fragment.requireContext(), true, true, DefaultValueSupplier(5))
                dialog.setContent(
                    fragment.getString(R.string.pdf_files_label),
                    fragment.getString(R.string.view_changes_label)
                )
                dialog.show()
            }
        }
    }
}
