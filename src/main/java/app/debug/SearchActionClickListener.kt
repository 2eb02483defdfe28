package app.debug

import ads.request.StringDecoder.AdHelpers
import android.content.Intent
import android.view.View
import app.cache.DialogTheme
import app.dialog2.ConfirmBottomSheetDialog
import app.dialog2.OperateFailDialog
import app.dialog2.PermissionDialog2
import feedback.FeedbackType
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfSearchActivity

/**
 * Debug handler for search-related previews; any action above 3 shows the unstar failure dialog.
 */
class SearchActionClickListener(val fragment: DebugPageDialogFragment, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when(action){
            0 -> ConfirmBottomSheetDialog(fragment.requireContext()).also {
                it.type =FeedbackType.GENERAL
                it.show()
            }
            // The ALTERNATE theme is used here, where the other handlers use DEFAULT.
            1 -> PermissionDialog2(
                fragment.requireContext(),
                DialogTheme.ALTERNATE, 0, true
            ).show()
           2 -> {
               // This ValueProvider comes from app.adjust, not the app.ui.tasks one used in the
               // settings handler.
               // app.adjust.ValueProvider (mixed) kind 5's step, inline: it yields Unit, no action.
               val dialog = OperateFailDialog(fragment.requireContext(), true, true) { Unit }
               dialog.setContent(
                   dialog.context.resources.getString(R.string.selection_start_drag_error),
                   dialog.context.resources.getString(R.string.selection_start_drag)
               )
               dialog.show()
           }
            3-> {
                val intent = Intent(fragment.context, PdfSearchActivity::class.java)
                // Sets a boolean extra for PdfSearchActivity; the key must match the one the
                // activity reads.
                intent.putExtra(AdHelpers.decodeString("VWVSdSVfL203dHk=", "dSxxXw7M"), true)
                // fragment.context may be null here, and then the Intent is built with no context.
                fragment.startActivity(intent)
            }

            else -> {
                // Its action, app.dispatch3.ValueFactory kind 5, is not in the tree and nothing
                // describes it: none is passed, so OK only closes the dialog.
                val dialog = OperateFailDialog(fragment.requireContext(), true, true, null)
                dialog.setContent(
                    fragment.getString(R.string.text_select_title),
                    fragment.getString(R.string.unstar_this_file)
                )
                dialog.show()
            }
        }
    }
}
