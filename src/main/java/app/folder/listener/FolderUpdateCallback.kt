package app.folder.listener

import app.dialog2.OperateFailDialog
import app.function.Callback
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity

class FolderUpdateCallback(private val activity: FolderInternalActivity, private val mode: Int) :
    Callback {

    override fun invoke(value: Any?): Any {
        val b = activity
        when (mode) {
            0 -> {
                val list = value as ArrayList<*>
                b.reloadFiles()
                return Unit
            }

            else -> {
                val obj = value as OperateFailDialog
                b.failDialog = obj
                return Unit
            }
        }
    }
}
