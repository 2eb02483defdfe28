/*
 * Dispatches a debug-page click to one of five behaviours chosen by the constructor's action
 * number. These launch the performance test activity, show a tip, confirmation dialog or toast,
 * or, for any number above 3, ask the fragment to show its restore dialog with false.
 */
package app.debug

import android.content.Intent
import android.view.View
import androidx.core.content.ContextCompat
import app.dialog2.ConfirmDialog
import app.dialog2.SimpleTipDialog
import app.support.ToastUtil
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ui.feature.debug.PerfTestActivity

class DebugActionClickListener(val fragment: DebugPageDialogFragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(action){
            0 -> {
                val context = fragment.requireContext()
                context.startActivity(Intent(context, PerfTestActivity::class.java))
            }
            1 -> {
                val simpleTipDialog = SimpleTipDialog(
                    fragment.requireContext(),
                    fragment.getString(R.string.request_storage_permission_failed),
                    fragment.getString(R.string.auto_restore_enabled_desc)
                )
                // Both flags are cleared, so neither a tap outside nor the back key dismisses the
                // tip.
                simpleTipDialog.setCanceledOnTouchOutside(false)
                simpleTipDialog.setCancelable(false)
                simpleTipDialog.show()
            }
            // fragment.context!! throws if the fragment is detached, where the other branches use
            // requireContext.
            2 -> ConfirmDialog(fragment.context!!).also {
                it.setProgress(0)
                it.show()
            }
            3-> {
                ToastUtil.showIconToastWithOffset(
                    fragment.requireContext(), fragment.getString(R.string.file_operation_move_success),
                    ContextCompat.getDrawable(fragment.requireContext(), R.drawable.ic_failed_rect), 0
                )
            }
            else -> fragment.showRestoreDialog(false)
        }
    }

}
