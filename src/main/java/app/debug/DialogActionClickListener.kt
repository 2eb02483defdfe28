/*
 * Shows one of several demo dialogs from the debug page, selecting it by the action number given
 * at construction. Every branch builds its dialog against the fragment's context. The last branch
 * also stores its dialog in the fragment's progressDialog field, so the fragment keeps a reference
 * to it after the click returns.
 */
package app.debug

import ads.request.StringDecoder.AdHelpers
import android.view.View
import app.animation.SubscriptionRetainDialog
import app.cache.DialogTheme
import app.dialog2.NoticeDialog
import app.dialog2.OperateFailDialog
import app.dialog2.MemoryLowDialog2
import app.dialog2.PermissionDialog2
import app.dialog2.SimpleTipDialog
import pdf.convert.handlers.ConvertProviderFactory
import pdf.reader.pdfviewer.pdfeditor.R

class DialogActionClickListener(val fragment: DebugPageDialogFragment, val action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when(action){
            0 -> SimpleTipDialog(
                fragment.requireContext(), fragment.resources.getString(R.string.restore_file_error), fragment.resources.getString(R.string.pdf_documents_label)
            ).show()
            1 -> NoticeDialog(fragment.requireContext()).show()
            2 -> PermissionDialog2(fragment.requireContext(), DialogTheme.DEFAULT, 1, true).show()
            3 -> {
                val dialog = OperateFailDialog(
                    fragment.requireContext(),
                    true, true, ConvertProviderFactory(6)
                )
                // The texts are read through the dialog's own context rather than the fragment's.
                dialog.setContent(dialog.context.resources.getString(R.string.stop_rendering), dialog.context.resources.getString(
                    R.string.open_failed))
                dialog.show()
            }
            // GeometryX (kind 10) stays out (material's private lambda); its confirm step does nothing, run here.
            4 -> MemoryLowDialog2( fragment.requireContext(), object : app.dialog2.OnConfirmListener { override fun onConfirm() {} }).show()
            // Passing null instead of a listener shows the same dialog with no confirm callback.
            5 -> MemoryLowDialog2( fragment.requireContext(), null).show()
            else ->{
                // Any action number of 6 or more reaches this branch; the field is assigned before
                // show so the fragment can reach the dialog later.
                fragment.progressDialog = SubscriptionRetainDialog(
                    fragment.requireContext(),
                    AdHelpers.decodeString(
                        "MWU4dWc=", "1kUZQud7"
                    ),
                    AdHelpers.decodeString("Nw==", "m0xZLSuy"),
                    AdHelpers.decodeString("XTRRLlA5", "ZTWtBE4C"),
                    null
                )
                // The !! relies on the assignment just above.
                fragment.progressDialog!!.show()
            }
        }
    }
}
