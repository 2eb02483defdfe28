package app.print

import androidx.fragment.app.Fragment
import app.search2.SearchFragment
import pager.FragmentPageAdapter
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfAndFolderSearchActivity

class SearchPagerAdapter(
    activity: PdfAndFolderSearchActivity,
    val tabIds: IntArray
) : FragmentPageAdapter(activity) {

    override fun getItemCount() = tabIds.size

    override fun createFragment(position: Int): Fragment {
        return SearchFragment.newInstance(tabIds[position])
    }
}
