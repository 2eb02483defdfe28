package app.pdf.actions

import app.callbacks3.ViewClickAction
import app.pdffiles.FileItem
import app.pdffiles.FileItemDao
import app.sqlite.SqlConnection
import pdf.reader.pdfviewer.pdfeditor.R

class EntityCallback(
    val owner: Any,
    val entity: FileItem,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        if (kind == 0) {
            val what = value as Int
            val activity = owner as BasePdfActivity
            activity.getPanel().progressListener = ProgressListener2(activity)
            val panel = activity.getPanel()
            val container = activity.toolbarContainer
            container.setOnClickListener(ViewClickAction(1))
            val title = activity.resources.getString(R.string.fl)
            panel.show(container, title, activity.getListType(), DialogActionListener(activity))
            activity.compressTask.start(what, entity.path, entity.otherStrOne, null)
            return Unit
        } else {
            val sender = value as SqlConnection
            return (owner as FileItemDao).entityAdapter.handle(sender, entity)
        }
    }
}
