package app.notes

import app.action.ActionDispatcher
import app.callbacks3.ActionRunner2
import app.dialog2.InfoDialog
import app.function.Callback
import app.print.ResultAdapter
import app.sqlite.SqlConnection
import app.textedit.createEditable
import model.file.FileEntry
import app.entity.FileInfo
import text.history.TextChangeCommand
import text.history.TextSnapshot
import textedit.listeners.TextSpanMarker
import pdf.reader.pdfviewer.pdfeditor.ui.myview.textedit.EditTextWithWatcher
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
                val db = obj as SqlConnection
                return (first as AdRequestState).repository.process(db, second as FileInfo)
            }

            1 -> {
                val editText = obj as EditTextWithWatcher
                val snapshot = createEditable((first as TextSnapshot).text)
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
                val entry = resultAdapter.fragment
                if (entry != null) {
                    val entry2 = second as FileEntry
                    if (entry.selectionListener == null) {
                        entry.selectionListener = InfoDialog(entry.requireContext(), entry)
                    }
                    entry.selectedPageId = entry2.id
                    entry.selectionListener?.apply {
                        onConfirm = ActionDispatcher(entry2, 7)
                        onDismiss = ActionRunner2(entry2, 9)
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
