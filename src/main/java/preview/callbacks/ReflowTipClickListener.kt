package preview.callbacks

import android.view.View
import app.filewatch.FileScanner
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity

/**
 * The reflow tip's buttons (PreviewHandler inflates the tip): kind 0 closes it, kind 1 ("no") turns reflow off for
 * the file, kind 2 ("keep") turns reflow mode on. Their first-commit listeners name kinds of mixed classes that are
 * other screens' steps (callbacks3.ClickDispatcher has no kind 3; listeners2.ActionClickListener and
 * dialogs.PageActionClickListener stay out with their reasons).
 */
class ReflowTipClickListener(private val activity: WPSPreviewActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        activity.reflowTipView?.visibility = View.GONE
        when (kind) {
            1 -> activity.currentFile?.let {
                it.reflowEnabled = false
                FileScanner.InstanceHolder.instance.setReflowEnabled(it.path, false)
            }
            2 -> activity.setReflowMode(true)
        }
    }
}
