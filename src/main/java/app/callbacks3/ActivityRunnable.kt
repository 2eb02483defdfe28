package app.callbacks3

import android.view.ViewGroup
import app.insets.isActivityAlive
import app.media.RecentFilesHolder
import app.pagestate.ImageItem
import background.BackgroundExecutors
import background.TaskController
import choose.ChooseGuideCallback
import clicks.SimpleClickListener
import gallery.selection.SelectionStore
import app.host.HostActivity
import java.util.ArrayList
import pdf.reader.pdfviewer.pdfeditor.ui.act.PDFChooseActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFChooseActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.utils.ActivityHelper

class ActivityRunnable(private val target: Any, private val type: Int) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                val it = target as PDFChooseActivity
                if (!isActivityAlive(it)) {
                    return
                }
                val guide = it.guideHelper()
                val container: ViewGroup = it.guideContainer()
                container.setOnClickListener(SimpleClickListener(1))
                val title = it.resources.getString(2131951798)
                guide.showGuide(container, title, it.guideTarget, ChooseGuideCallback(it))
            }

            1 -> {
                (target as PdfReaderHomeActivity).switchTab(1)
            }

            2 -> {
                val it = target as Img2PDFChooseActivity
                if (!it.isAlive()) {
                    return
                }
                it.refreshContent(1)
            }

            3 -> {
                val it = target as WPSPreviewActivity
                if (!it.isFinishing && !it.isDestroyed) {
                    val dialog = it.loadingDialog
                    dialog?.show()
                }
            }

            4 -> {
                val controller = target as TaskController
                BackgroundExecutors.executor.execute(TaskRunnable(controller, 5))
            }

            5 -> {
                d.i_2.n0(target as d.i_2)
            }

            6 -> {
                // Move pending selection changes into their observable lists.
                val store = RecentFilesHolder.selectionStore
                if (store != null) {
                    SelectionStore.flushPending()
                    val added = SelectionStore.pendingAdded
                    if (added != null && added.isNotEmpty()) {
                        val addedItems = SelectionStore.addedItems
                        var list = addedItems.d() as ArrayList<ImageItem>?
                        if (list == null) {
                            list = ArrayList()
                        }
                        list.addAll(added)
                        addedItems.j(list)
                        added.clear()
                    }
                    val removed = SelectionStore.pendingRemoved
                    if (removed != null && removed.isNotEmpty()) {
                        val removedItems = SelectionStore.removedItems
                        var list = removedItems.d() as ArrayList<ImageItem>?
                        if (list == null) {
                            list = ArrayList()
                        }
                        list.addAll(removed)
                        removedItems.j(list)
                        removed.clear()
                    }
                }
            }

            else -> {
                ActivityHelper.attach(ActivityHelper.instance, target as HostActivity)
            }
        }
    }
}
