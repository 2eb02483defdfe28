package app.tasks

/**
 * A runnable of many kinds: each caller posts one screen's deferred step with its target and the
 * kind that names the step (LoadTask(target, kind)). A kind's branch is written with its caller.
 */
class LoadTask(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // The debug page's delete prompt closes itself 3 s after it shows (NumberInputClickListener kind 3).
            10 -> (target as app.dialog2.DeleteDialog).dismiss()
            // The page preview's picked-pages strip, once refilled (ListDispatcher kind 1), shows its newest pick.
            14 -> {
                val fragment = target as app.callbacks4.PagePreviewFragment
                val strip = fragment.view?.findViewById<androidx.recyclerview.widget.RecyclerView>(pdf.reader.pdfviewer.pdfeditor.R.id.page_preview_thumbs)
                val count = fragment.getThumbnailAdapter().itemCount
                if (strip != null && count > 0) strip.scrollToPosition(count - 1)
            }
            // The viewer's tools button with its hint (AnalyticsClickListener, the hint cleared): the hint's tip hides, the tools bar shows.
            15 -> {
                val activity = (target as pdf.reader.pdfviewer.pdfeditor.pdfview.AnalyticsClickListener).act
                activity.tipView?.visibility = android.view.View.GONE
                activity.showTools()
            }
        }
    }
}
