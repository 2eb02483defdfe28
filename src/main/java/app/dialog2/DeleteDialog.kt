package app.dialog2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import app.dialog3.BaseCenterDialog
import app.pdfviewer.DialogCallbackBase
import pdf.reader.pdfviewer.pdfeditor.R

/**
 * Asks before the picked items are deleted: the title the caller gives, the number picked
 * ([selectedCount]); delete hands the dialog to the listener's confirm hook (onDialogDismissed, as
 * the app's other confirm dialogs do), cancel to its negative-button hook, which closes it.
 */
class DeleteDialog(
    context: Context,
    private val title: String,
    @JvmField val listener: DialogCallbackBase
) : BaseCenterDialog<ViewBinding>(context) {

    @JvmField
    var selectedCount = 0

    override fun inflateBinding(layoutInflater: LayoutInflater, parent: ViewGroup): ViewBinding {
        val view = layoutInflater.inflate(R.layout.dialog_delete_pages, parent, false)
        return ViewBinding { view }
    }

    override fun setupViews() {
        val root = binding.root
        root.findViewById<TextView>(R.id.delete_title).text = title
        root.findViewById<TextView>(R.id.delete_message).text =
            context.getString(R.string.delete_pages_message, selectedCount)
        root.findViewById<TextView>(R.id.delete_cancel).setOnClickListener { listener.onNegativeButtonClick(this) }
        root.findViewById<TextView>(R.id.delete_confirm).setOnClickListener { listener.onDialogDismissed(this) }
    }

    /** Ends the deleting state: the two buttons take clicks again. */
    fun hideLoading() {
        binding.root.findViewById<TextView>(R.id.delete_cancel).isEnabled = true
        binding.root.findViewById<TextView>(R.id.delete_confirm).isEnabled = true
    }
}
