package app.folder.listener

import app.dialog2.OperateFailDialog
import app.function.Callback
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity

class FolderUpdateCallback(private val activity: FolderInternalActivity, private val mode: Int) :
    Callback {

    override fun invoke(value: Any?): Any {
        val act = activity
        when (mode) {
            0 -> {
                val list = value as ArrayList<*>
                act.reloadFiles()
                return Unit
            }

            else -> {
                act.failDialog = value as OperateFailDialog
                return Unit
            }
        }
    }
}
