package app.notes

import app.action.ActionDispatcher
import app.callbacks3.ActionRunner2
import app.dialog2.InfoDialog
import app.function.Callback
import app.print.ResultAdapter
import androidx.sqlite.SQLiteConnection
import app.textedit.copyEditable
import model.file.FileEntry
import app.entity.FileInfo
import text.history.TextChangeCommand
import text.history.TextSnapshot
import textedit.listeners.TextSpanMarker
import pdf.reader.pdfviewer.pdfeditor.ui.myview.textedit.CustomEditText
import com.inmobi.media.Hf
import com.inmobi.media.gi
import com.inmobi.media.xa_2

class ActionFunction(@JvmField val index: Int, @JvmField val first: Any?, @JvmField val second: Any?) :
    Callback {

    // The trailing int is ignored; this form always selects the result-entry branch.
    constructor(adapter: ResultAdapter, entry: FileEntry, ignored: Int) : this(2, adapter, entry)

    override fun invoke(obj: Any?): Any? {
        when (index) {
            0 -> {
                // FolderDaoImpl.insert: the folder row in, its new id out
                return (first as FolderDaoImpl).__insertAdapterOfFolderEntity.insertAndReturnId(obj as SQLiteConnection, second as FileInfo)
            }

            1 -> {
                val editText = obj as CustomEditText
                val snapshot = (first as TextSnapshot).textResult.copyEditable()
                val spans = snapshot.getSpans(0, snapshot.length, TextSpanMarker::class.java)
                for (span in spans) {
                    snapshot.removeSpan(span)
                }
                editText.text = snapshot
                (second as TextChangeCommand).onApply.invoke(snapshot)
                editText.requestFocus()
                return kotlin.Unit
            }

            2 -> {
                val resultAdapter = first as ResultAdapter
                val fragment = resultAdapter.fragment
                if (fragment != null) {
                    val entry = second as FileEntry
                    if (fragment.selectionListener == null) {
                        fragment.selectionListener = InfoDialog(fragment.requireContext(), fragment)
                    }
                    fragment.selectedPageId = entry.id
                    fragment.selectionListener?.apply {
                        nameValidator = ActionDispatcher(entry, 7) as (String) -> Boolean // the name check (InfoDialog's names)
                        defaultNameSupplier = ActionRunner2(entry, 9) as () -> String // the name put in first
                        show()
                    }
                }
                return kotlin.Unit
            }

            else -> {
                return xa_2.a(first as xa_2, second as Hf, obj as gi)
            }
        }
    }
}
