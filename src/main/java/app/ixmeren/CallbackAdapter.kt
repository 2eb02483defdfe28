package app.ixmeren

import C0.M_2
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs
import app.dialog2.MemoryLowDialog
import app.dialog2.SecurityQuestionDialog
import app.faq.FaqTextUtil
import app.faq.StatusResult
import app.pdffiles.FileItem
import decrypt.FileEntry
import com.my.target.y0_2
import java.util.ArrayList
import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask
import pdf.reader.pdfviewer.pdfeditor.scan.ui.CameraActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfAndFolderSearchActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFConvertActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.faq.FAQActivity
import pdf.reader.pdfviewer.pdfeditor.ui.myview.SwitchButton

/**
 * Implements several callback interfaces, each forwarding to the object held in [outer].
 */
class CallbackAdapter(@JvmField val outer: Any) :
    SwitchButton.OnCheckedChangeListener,
    DecryptTask.DecryptListener,
    SecurityQuestionDialog.SecurityAnswerListener,
    MemoryLowDialog.OnConfirmListener,
    com.my.target.b_2.b_3,
    Z0.e_2.d_2,
    C0.g_2 {

    override fun a(enabled: Boolean) {
        if (enabled) {
            (outer as y0_2).g.a
        }
    }

    override fun b(position: Long): Long {
        return M_2.k(
            position * (outer as Z0.t_2).e / 1000000L,
            0L,
            (outer as Z0.t_2).j - 1L
        )
    }

    override fun onCheckedChanged(switchButton: SwitchButton, isChecked: Boolean) {
        val vm = (outer as CameraActivity).viewModel
        val currentState = vm.uiState.value
        vm.uiState.value = currentState.copy(
            pinned = !currentState.pinned
        )
        AppPrefs.getInstance().putBoolean(
            AppPrefs.KEY_CAMERA_PINNED,
            !currentState.pinned
        )
    }

    override fun onResult(
        success: Boolean,
        hasNetwork: Boolean
    ) {
        if (success) {
            val statusIndex =
                when ((outer as FAQActivity).faqType.ordinal) {
                    0 -> 5
                    1 -> 6
                    else -> throw NoWhenBranchMatchedException()
                }
            val adapter = (outer as FAQActivity).adapter
            if (adapter != null) {
                val items = adapter.items
                if (items != null) {
                    val statusResult =
                        items.getOrNull(statusIndex) as StatusResult?
                    if (statusResult != null) {
                        val payload = statusResult.payload
                        if (payload != null) {
                            payload.text =
                                FaqTextUtil.buildLinkText(
                                    outer as FAQActivity,
                                    null
                                )
                        }
                        (outer as FAQActivity).adapter?.notifyItemChanged(statusIndex)
                    }
                }
            }
        }
    }

    override fun a(result: Any?) {
        (outer as F7.v_2.a_2).c(result as w1.c_2)
    }

    override fun onDecrypted(selectedFiles: ArrayList<*>) {
        val activity = outer as PdfAndFolderSearchActivity
        if (!selectedFiles.isEmpty()) {
            val fileItem = activity.selectionManager.selectedItems[0] as FileItem
            val password = (selectedFiles[0] as FileEntry).password
            activity.searchController.openWithPassword(fileItem, password, null)
        }
    }

    override fun onConfirm() {
        (outer as Img2PDFConvertActivity).startConvert()
    }
}
