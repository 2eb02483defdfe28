/*
 * Click listener whose action number picks one of five screens to open from the host fragment. The
 * choices are an SD-card grant dialog, an operate-fail dialog, RecycleBinChooseActivity, a
 * low-memory dialog and a folder-restrictions dialog.
 */
package app.debug

import android.view.View
import app.cache.ActionType
import app.callbacks3.DialogCallback
import app.dialogs.FolderRestrictionsDialog
import app.dialog2.GrantSdcardDialog
import app.dialog2.MemoryLowDialog2
import app.dialog2.OperateFailDialog
import app.dispatch3.DefaultSupplier
import ads.request.StringDecoder
import pdf.reader.pdfviewer.pdfeditor.ui.act.RecycleBinChooseActivity

class RecycleBinClickListener(
    private val host: DebugPageDialogFragment,
    private val action: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val host = host
        when (action) {
            0 -> {
                // This action uses the nullable context, so a detached host does nothing here. The
                // other actions call requireContext or requireActivity, which throw when the host
                // is detached.
                host.context?.let { ctx ->
                    GrantSdcardDialog(ctx, ActionType.SDCARD_GRANT).show()
                }
            }

            1 -> {
                OperateFailDialog(host.requireContext(), true, true, DefaultSupplier(1)).apply {
                    // Both strings are read from the dialog's own context resources, before show()
                    // runs.
                    val page = context.resources.getString(2131951810)
                    val unlockHtml = context.resources.getString(2131951807)
                    setContent(page, unlockHtml)
                }.show()
            }

            2 -> {
                RecycleBinChooseActivity.startActivity(
                    host.requireContext(),
                    StringDecoder.decodeString(
                        "VWVSdWc=",
                        "3pyCyaeP"
                    ),
                    true
                )
            }

            3 -> {
                MemoryLowDialog2(host.requireContext(), null).show()
            }

            else -> {
                // dialogListener is set before show(), so it is in place when the dialog appears.
                FolderRestrictionsDialog(host.requireContext(), 5).apply {
                    dialogListener = DialogCallback(1)
                    show()
                }
            }
        }
    }
}
