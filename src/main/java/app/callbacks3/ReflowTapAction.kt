package app.callbacks3

import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity

/** The scroll handle's reflow control was tapped (PreviewHandler, kind 1): the screen turns reflow mode on. */
class ReflowTapAction(private val activity: WPSPreviewActivity, private val kind: Int) : () -> Unit {
    override fun invoke() {
        activity.setReflowMode(true)
    }
}
