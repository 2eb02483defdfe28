/*
 * Looks up the page preview screen's views once, from the given root, while the binding is built,
 * so each field is fixed for the binding's life. inflate builds that root from
 * fragment_page_preview without attaching it, which leaves adding it to the parent up to the
 * caller.
 */
package app.binding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager2.widget.ViewPager2
import pdf.reader.pdfviewer.pdfeditor.R

/** The views of the page manager's large page view (fragment_page_preview). */
class PagePreviewBinding(@JvmField val root: View) {
    /**
     * These lookups run in declaration order as part of construction, so the root must already
     * hold the whole inflated layout when it is passed in.
     */
    @JvmField val statusBarSpace: View = root.findViewById(R.id.page_preview_status_bar_space)
    @JvmField val pager: ViewPager2 = root.findViewById(R.id.page_preview_pager)
    @JvmField val navigationBarSpace: View = root.findViewById(R.id.page_preview_navigation_bar_space)
    @JvmField val listContainer: View = root.findViewById(R.id.page_preview_list_container)
    @JvmField val thumbs: androidx.recyclerview.widget.RecyclerView = root.findViewById(R.id.page_preview_thumbs)
    @JvmField val doneButton: android.widget.Button = root.findViewById(R.id.page_preview_done)

    companion object {
        // @JvmStatic lets Java call PagePreviewBinding.inflate directly. Passing false means the
        // parent only supplies layout params, and the view is not added to it.
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup?): PagePreviewBinding =
            PagePreviewBinding(inflater.inflate(R.layout.fragment_page_preview, parent, false))
    }
}
