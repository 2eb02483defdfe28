package app.dialog2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.analytics2.TrackingHelper
import app.binding.DialogDeleteConfirmBinding
import app.dialog3.BaseBindingDialog

/**
 * Asks before a file is deleted: cancel hands the dialog to listener.onConfirm (which closes it),
 * delete hands it to listener.onOptionChanged with the "delete permanently" option (unchecked: to
 * the recycle bin). source names the screen for analytics; showLoading covers the buttons while the
 * listener works.
 */
class DeleteConfirmDialog(context: Context, @JvmField val source: String, @JvmField val listener: Listener) :
    BaseBindingDialog<DialogDeleteConfirmBinding>(context) {

    interface Listener {
        fun onConfirm(dialog: DeleteConfirmDialog)

        fun onOptionChanged(dialog: DeleteConfirmDialog, checked: Boolean)
    }

    @JvmField
    var selected = false

    /** Set once the delete button was reported to analytics. */
    @JvmField
    var logged = false

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): DialogDeleteConfirmBinding =
        DialogDeleteConfirmBinding.inflate(inflater, parent, false)

    override fun initViews() {
        binding.checkView.isSelected = selected
        // the option flips selected (PdfActionClickListener kind 6); cancel hands the dialog to onConfirm (PdfOptionClickListener kind 7)
        binding.optionLl.setOnClickListener(app.callbacks3.PdfActionClickListener(this, 6))
        binding.btnCancel.setOnClickListener(app.callbacks3.PdfOptionClickListener(this, 7))
        binding.btnDelete.setOnClickListener {
            logged = true
            TrackingHelper.logInternal(context, "delete_dialog", "delete", source + "_" + selected)
            listener.onOptionChanged(this, selected)
        }
    }

    fun showLoading() {
        binding.loadingView.visibility = View.VISIBLE
        binding.btnCancel.isEnabled = false
        binding.btnDelete.isEnabled = false
    }

    fun hideLoading() {
        binding.loadingView.visibility = View.GONE
        binding.btnCancel.isEnabled = true
        binding.btnDelete.isEnabled = true
    }

    companion object {
        /** The delete dialog before a file goes for good: cancel closes it, delete closes it and hands on to callback. */
        @JvmStatic
        fun confirm(context: Context, source: String, callback: app.pdfviewer.DialogCallbackBase) =
            DeleteConfirmDialog(context, source, object : Listener {
                override fun onConfirm(dialog: DeleteConfirmDialog) = dialog.dismiss()

                override fun onOptionChanged(dialog: DeleteConfirmDialog, checked: Boolean) {
                    dialog.dismiss()
                    callback.onDialogDismissed(dialog)
                }
            }).also { it.show() }
    }
}
