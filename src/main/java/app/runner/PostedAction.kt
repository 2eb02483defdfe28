package app.runner

import android.view.View
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity

/** A step posted for its target once the view it waits on is laid out; kind picks the step. */
class PostedAction(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // The folder screen's new-folder guide (TaskRunnable kind 13), shown hidden at first: the
            // screen lays it out by its anchor, then it is made visible.
            18 -> {
                val activity = target as FolderInternalActivity
                activity.adjustLayout()
                activity.guidePopup?.contentView?.visibility = View.VISIBLE
            }
        }
    }
}
