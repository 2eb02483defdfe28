package app.pdf.actions

import android.view.View
import app.pdffiles.FileItem
import app.print.OperateFinishAdapter
import app.recycle.ActivityHost
import app.format.SizeFormatter
import app.operate.PanelScrollRunnable
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import java.util.ArrayList

class  LoaderCallback(val owner: Any, val kind: Int) :
     ActivityHost {
    override fun isCurrent(): Boolean {
        return (owner as BasePdfActivity).className == ReaderApplication.pendingActivityName
    }

    override fun updateProgress(value: Int) {
        (owner as BasePdfActivity).getPanel().setProgress(value)
    }

    override fun onStart() {
        if (!(owner as BasePdfActivity).getPanel().cancelled) {
            owner.showResultPanel()
        }
    }

    override fun onLoaded(completedTask: FileItem, newEntity: FileItem) {
        val activity = owner as BasePdfActivity
        activity.lastEntity = newEntity
        activity.opening = true
        val panel = activity.getPanel()
        val template = activity.resources.getString(R.string.ey)
        val oldSize = completedTask.size
        panel.cancelled = false
        panel.showResult = true
        val list = listOf(newEntity)
        panel.entities = ArrayList(list)
        panel.setProgress(100)
        val newSize = newEntity.size
        val sizeText = panel.titleView
        if (sizeText != null) {
            sizeText.text = SizeFormatter.highlight(
                panel.context,
                String.format(template, SizeFormatter.ratio(oldSize, newSize))
            )
        }
        panel.showSizes(oldSize, newSize)
        val recyclerView = panel.recyclerView
        if (recyclerView != null) {
            val adapter = OperateFinishAdapter(recyclerView.context)
            adapter.setItems(list)
            recyclerView.adapter = adapter
        }
        val view: View? = panel.recyclerView
        view?.post(PanelScrollRunnable(activity.scrollPosition, 10, panel))
    }

    override fun getEntity(): FileItem? {
        return (owner as BasePdfActivity).currentEntity
    }

    override fun onError(error:  Throwable) {
        val activity = owner as BasePdfActivity
        activity.getToolbarContainer().visibility = View.GONE
        activity.onError(error)
    }
}
