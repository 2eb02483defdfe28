package app.callbacks4

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import ads.request.StringDecoder.AdHelpers
import app.ui2.PreviewPagerAdapter
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity

/**
 * The page manager's large page view: the file's pages in a pager, opened at the page whose index
 * the arguments hold (app.pagemanager.PageSettingInvoker puts it there).
 */
class PagePreviewFragment : Fragment() {

    private val previewAdapter = PreviewPagerAdapter()

    fun getPreviewAdapter(): PreviewPagerAdapter = previewAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val pager = ViewPager2(inflater.context)
        pager.setBackgroundColor(Color.BLACK)
        (activity as? PDFPageManagerActivity)?.let {
            previewAdapter.pdfCore = it.pdfCore
            previewAdapter.setPages(it.pageAdapter().items)
        }
        pager.adapter = previewAdapter
        pager.setCurrentItem(arguments?.getInt(AdHelpers.decodeString("CW9z", "roeLTutT")) ?: 0, false)
        return pager
    }

    /** Closes the page view. */
    fun removeFragment() {
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    companion object
}
