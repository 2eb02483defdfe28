package app.pdf.actions

import android.content.Context
import android.view.View
import app.lists.ListHelper
import app.pdffiles.FileItem
import app.print.OperateFinishAdapter
import app.recycle.ActivityHost
import app.tasks.ViewActionRunnable
import support.utils.ViewerUtils
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import java.util.ArrayList

class  LoaderCallback(val owner: Any, val kind: Int) :
     ActivityHost, s4.b_2 {
    override fun isCurrent(): Boolean {
        return (owner as BasePdfActivity).getClassName() == ReaderApplication.currentClassName
    }

    override fun updateProgress(value: Int) {
        (owner as BasePdfActivity).getPanel().setProgress(value)
    }

    override fun onStart() {
        if (!(owner as BasePdfActivity).getPanel().processing) {
            owner.setupToolbar()
        }
    }

    override fun onLoaded(completedTask: FileItem, newEntity: FileItem) {
        val activity = owner as BasePdfActivity
        activity.lastEntity = newEntity
        activity.opening = true
        val panel = activity.getPanel()
        val template = activity.resources.getString(R.string.ey)
        val oldSize = completedTask.size
        panel.processing = false
        panel.finished = true
        val list = ListHelper.singletonOf(newEntity)
        panel.items = ArrayList(list)
        panel.setProgress(100)
        val newSize = newEntity.size
        val sizeText = panel.sizeText
        if (sizeText != null) {
            sizeText.text = ViewerUtils.toStyledText(
                panel.context,
                String.format(template, ViewerUtils.formatSizeChange(oldSize, newSize))
            )
        }
        panel.updateSizes(oldSize, newSize)
        val recyclerView = panel.recyclerView
        if (recyclerView != null) {
            val adapter = OperateFinishAdapter(recyclerView.context)
            adapter.submit(list)
            recyclerView.adapter = adapter
        }
        val view: View? = panel.recyclerView
        view?.post(ViewActionRunnable(panel, 10))
    }

    override fun getEntity(): FileItem {
        return (owner as BasePdfActivity).currentEntity
    }

    override fun onError(error:  Throwable) {
        val activity = owner as BasePdfActivity
        activity.toolbarContainer.visibility = View.GONE
        activity.handleError(error)
    }

    override fun get(): Any? {
        if (kind == 1) {
            val context = (owner as LoaderCallback).owner as Context
            return r4.i_2(context, Ab.c0_2(13), Ab.h_2())
        } else {
            return owner
        }
    }
}
