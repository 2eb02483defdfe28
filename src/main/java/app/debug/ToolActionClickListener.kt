/*
 * Shows one of five debug demos for tool-related UI, picked by the action number fixed at
 * construction. These are a reflow tip, a permission dialog, an intercept dialog and an icon
 * toast; any number from 4 up shows a subscription-failure dialog.
 */
package app.debug

import android.view.View
import androidx.core.content.ContextCompat
import app.cache.DialogTheme
import app.dialog2.InterceptDialog
import app.dialog2.PermissionDialog2
import app.dialog2.ReflowTipDialog
import app.dialog2.SubscribeFailDialog
import app.support.ToastUtil
import pdf.reader.pdfviewer.pdfeditor.R

class ToolActionClickListener(val fragment: DebugPageDialogFragment, val action: Int) :
    View.OnClickListener {
    override fun onClick(v: View?) {
        when (action) {
            0 -> ReflowTipDialog(fragment.requireContext()).show()
            // This passes theme DEFAULT with 0, while the dialog listener passes 1 with the same
            // theme.
            1 -> PermissionDialog2(fragment.requireContext(), DialogTheme.DEFAULT, 0, true).show()
            2 -> InterceptDialog(
                fragment.requireContext(),
                fragment.resources.getString(R.string.min_3_page),  fragment.resources.getString(R.string.text_selection_hint)
            ).show()
            3 -> ToastUtil.showIconToastWithOffset(
                fragment.requireContext(), fragment.resources.getString(R.string.file_browser_max_limit),
                ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_failed), 0
            )
            else -> SubscribeFailDialog(fragment.requireContext()).show()
        }
    }

}
