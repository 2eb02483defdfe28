package app.pdf.actions

import app.clicks.ConsumeClickListener
import app.pdffiles.FileItem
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
            val container = activity.getToolbarContainer()
            container.setOnClickListener(ConsumeClickListener(1))
            val title = activity.resources.getString(R.string.fl)
            panel.show(container, title, activity.getListType(), DialogActionListener(activity))
            activity.compressTask.start(what, entity.path, entity.password, null)
            return Unit
        } else {
            // Nothing creates any other kind.
            return null
        }
    }
}
