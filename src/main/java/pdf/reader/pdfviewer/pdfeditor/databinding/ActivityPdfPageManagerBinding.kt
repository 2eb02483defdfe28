package pdf.reader.pdfviewer.pdfeditor.databinding

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.CheckBox
import android.widget.ProgressBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import pdf.reader.pdfviewer.pdfeditor.R

/** The page manager screen's views (activity_pdf_page_manager), as its tasks reach them. */
class ActivityPdfPageManagerBinding(@JvmField val root: View) {
    @JvmField val pageRecyclerView: PageRecyclerView = root.findViewById(R.id.page_manager_recycler)
    @JvmField val loadingView: PageLoadingView = root.findViewById(R.id.page_manager_loading)
    @JvmField val saveButton: TextView = root.findViewById(R.id.page_manager_save)
    /** The count line, which shows how many pages are picked while some are (ActionLambda kind 13). */
    @JvmField val tvSelected: TextView = root.findViewById(R.id.page_manager_count)
    @JvmField val selectAllLayout: View = root.findViewById(R.id.page_manager_select_all_layout)
    @JvmField val selectAllCheckBox: CheckBox = root.findViewById(R.id.page_manager_select_all)
    /** The insert button's menu (insert images / blank page), hidden once one is picked. */
    @JvmField val menuLayout: View = root.findViewById(R.id.page_manager_menu_layout)
    /** The tip bar over the pages (page_manager_tips, gone); its close hides it for good (ClickHandler kind 20). */
    @JvmField val tipsBar = TipsBar(root.findViewById(R.id.page_manager_tips))

    class TipsBar(@JvmField val tipsContainer: View)
    /** The spaces under the status bar and over the navigation bar, sized to the insets (PageManagerCallback). */
    @JvmField val statusBarSpace: View = root.findViewById(R.id.page_manager_status_bar_space)
    @JvmField val navigationBarSpace: View = root.findViewById(R.id.page_manager_navigation_bar_space)

}

/** The page grid; its scroll bar shows again after a change unless the user drags it. */
class PageRecyclerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    RecyclerView(context, attrs) {
    @JvmField val scrollBar = ScrollBar()

    inner class ScrollBar {
        @JvmField var isDragging = false

        fun refresh() {
            if (!isDragging) awakenScrollBars()
        }
    }
}

/** The spinner shown while the file is written. */
class PageLoadingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs) {
    fun stopAnimation() {
        isIndeterminate = false
    }
}
