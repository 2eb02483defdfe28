/*
 * Handles clicks on the upgrade banner and related debug entries, with the constructor's action
 * number choosing the branch. HomeActionClickListener wires action 0 to the banner's close button,
 * where it hides the fragment's shared root view. Other numbers open the rate dialog or one of
 * several tip and failure dialogs.
 */
package app.debug

import ads.request.StringDecoder.AdHelpers
import android.view.View
import app.dialog2.InterceptDialog
import app.dialog2.OperateFailDialog
import app.dialog2.SimpleTipDialog
import app.rate.RateHelper
import app.ui.tasks.ValueProvider
import pdf.reader.pdfviewer.pdfeditor.R

class UpgradeNoticeClickListener(val fragment: DebugPageDialogFragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when(action){
            0 -> {
                val view = fragment.rootView
                if (view != null) {
                    // The slide animation is cancelled first so a running slide does not keep
                    // moving the hidden banner.
                    view.animate().cancel()
                    view.visibility = View.GONE
                }
            }
            1 -> RateHelper.showRateDialog(fragment.requireContext(), AdHelpers.decodeString(
                "QmV0", "mQLLH0vt"
            ), null)
            2 -> InterceptDialog(fragment.requireContext(), v.context.resources.getString(
                R.string.selection_lost_dueto_Rotation
            ), v.context.resources.getString(R.string.text_selection_hint)).show()
            3-> SimpleTipDialog(
                fragment.requireContext(), fragment.resources.getString(R.string.trial_ended) ,
                fragment.resources.getString(R.string.no_selected_file)
            ).show()

            else ->  {
                // Any number from 4 up reaches this branch.
                val dialog = OperateFailDialog(fragment.requireContext(), true, true, ValueProvider(3)
                )
                dialog.setContent(fragment.resources.getString(R.string.file_browser_max_limit), fragment.resources.getString(R.string.no_more_folders))
                dialog.show()
            }
        }
    }
}
