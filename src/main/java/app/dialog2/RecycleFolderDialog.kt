package app.dialog2

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.binding.RecycleFolderBinding
import app.dialog3.BaseCenterDialog
import app.pdffiles.FileItem
import pdf.reader.pdfviewer.pdfeditor.R

/**
 * Asks how a file goes: into the recycle bin ([Callback.onRestore], the search screens' recycle
 * task) or deleted for good ([Callback.onDeleteForever], which asks once more). [path] is the label
 * the opener passes, [item] the file's copy as it would stand in the bin folder. Each choice runs
 * its callback, then the dialog closes.
 */
class RecycleFolderDialog(
    context: Context,
    @JvmField val path: String?,
    @JvmField val item: FileItem,
    @JvmField val callback: Callback,
) : BaseCenterDialog<RecycleFolderBinding>(context) {

    /** The two choices (the search screens' SearchDialogCallback and SearchFolderDialogCallback). */
    interface Callback {
        fun onRestore()
        fun onDeleteForever()
    }

    override fun isCancelableByDefault(): Boolean = true

    override fun shouldCancelOnTouchOutside(): Boolean = true

    override fun inflateBinding(layoutInflater: LayoutInflater, parent: ViewGroup): RecycleFolderBinding {
        val root = layoutInflater.inflate(R.layout.dialog_recycle_folder, parent, false) as LinearLayout
        return RecycleFolderBinding(root, root.findViewById<TextView>(R.id.recycle_folder_name),
            root.findViewById<TextView>(R.id.recycle_folder_move),
            root.findViewById<TextView>(R.id.recycle_folder_delete))
    }

    override fun setupViews() {
        binding.nameText.text = item.name
        // the callback-then-cancel steps: ViewClickHandler kind 15 (to the bin) and MultiClickListener kind 15
        binding.moveButton.setOnClickListener(app.ixmeren.ViewClickHandler(this, 15))
        binding.deleteButton.setOnClickListener(app.ixmeren.MultiClickListener(this, 15))
    }
}
