package app.callbacks4

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.core.view.ViewCompat
import app.binding.PagePreviewBinding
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
        val binding = PagePreviewBinding.inflate(inflater, container)
        // The bars' heights come in as insets (PasswordCallback sizes the spaces above and below the pages).
        ViewCompat.setOnApplyWindowInsetsListener(binding.root, PasswordCallback(this, binding))
        (activity as? PDFPageManagerActivity)?.let {
            previewAdapter.pdfCore = it.pdfCore
            thumbnailAdapter.pdfCore = it.pdfCore
            previewAdapter.setPages(it.pageAdapter().items)
        }
        binding.pager.adapter = previewAdapter
        listContainer = binding.listContainer
        binding.thumbs.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(requireContext(), androidx.recyclerview.widget.LinearLayoutManager.HORIZONTAL, false)
        binding.thumbs.adapter = thumbnailAdapter
        app.imagestore.PageRepository.allImages.observe(viewLifecycleOwner) { app.action.ListDispatcher(1, binding, this).invoke(it) }
        binding.pager.setCurrentItem(arguments?.getInt(AdHelpers.decodeString("CW9z", "roeLTutT")) ?: 0, false)
        binding.root.findViewById<View>(pdf.reader.pdfviewer.pdfeditor.R.id.page_preview_close).setOnClickListener(app.callbacks3.PdfActionClickListener(this, 21))
        binding.root.findViewById<View>(pdf.reader.pdfviewer.pdfeditor.R.id.page_preview_pick).setOnClickListener(app.callbacks3.PdfOptionClickListener(this, 17))
        // Back closes the page view first (DispatchingFunction kind 8)
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, object : androidx.activity.OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                app.notes.DispatchingFunction(this@PagePreviewFragment, 8).invoke(this)
            }
        })
        return binding.root
    }

    /** Gives view the height (a bar's inset, in pixels). */
    fun setViewHeight(height: Int, view: View) = app.insets.setHeight(height, view)

    /** Closes the page view. */
    fun removeFragment() {
        parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    /** The same close, as DispatchingFunction kind 8 names it. */
    fun closePreview() = removeFragment()

    companion object

    /** The page shown in the pager (0 before the view is made). */
    val pageIndex: Int
        get() = (view?.findViewById<androidx.viewpager2.widget.ViewPager2>(pdf.reader.pdfviewer.pdfeditor.R.id.page_preview_pager))?.currentItem ?: 0

    /** The picked pages' strip under the pager, shown while pages are picked (ListDispatcher kind 1). */
    lateinit var listContainer: View

    /** The picked pages' strip: an ImageAdapter (callbacks3.DeferredAction kind 6) with PageListener. */
    private val thumbnailAdapter = app.callbacks3.DeferredAction(this, 6).invoke() as ui.convert.adapter.ImageAdapter

    fun getThumbnailAdapter(): ui.convert.adapter.ImageAdapter = thumbnailAdapter

    /** The done button tells how many pages are picked. */
    fun updateTitle() {
        view?.findViewById<android.widget.TextView>(pdf.reader.pdfviewer.pdfeditor.R.id.page_preview_done)?.text =
            getString(android.R.string.ok) + " (" + thumbnailAdapter.pages.size + ")"
    }

    /** The picked pages' strip (callbacks3.DeferredAction kind 6's ImageAdapter): a tap shows that page, its remove drops it from the picks. */
    class PageListener(private val fragment: PagePreviewFragment) : ui.convert.adapter.ImageAdapter.PageActionListener {
        override fun onPageSelected(page: app.cache.BitmapCache) {
            fragment.view?.findViewById<androidx.viewpager2.widget.ViewPager2>(pdf.reader.pdfviewer.pdfeditor.R.id.page_preview_pager)?.setCurrentItem(page.index, false)
        }

        override fun onPageRemoved(page: app.cache.BitmapCache) = app.imagestore.PageRepository.ImageStoreHelper.removeImage(page)
    }
}
