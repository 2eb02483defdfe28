package app.split2

import ads.request.StringDecoder
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.dialogs.ActionClickListener
import app.data2.ReaderSettings
import app.insets.isLargeScreen
import app.pdffiles.FileItem
import app.print.PreviewAdapter
import app.selection.SelectionConfig
import app.selection.SelectionHelper
import app.support.LogUtils2
import app.support.PdfStrings
import app.tasks.DispatchRunnable
import app.tasks.ViewActionRunnable
import app.ui.tasks.LazyValueSupplier
import app.ui3.FragmentPresenter
import app.util.LazyValue
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplitPdfActivity

class SplitPreviewFragment : FragmentPresenter() {

    lateinit var previewRecycler: RecyclerView
    lateinit var continueButton: TextView

    var adapter: PreviewAdapter? = null
    var loadingMore = false
    var reachedEnd = false

    var selectionHelper: SelectionHelper? = null
    val cacheKey = StringDecoder.decodeString("", "")
    val mainHandler = LazyValue(LazyValueSupplier(5))

    @SuppressLint("NotifyDataSetChanged")
    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            adapter?.let { previewAdapter ->
                previewAdapter.selectedPages.clear()
                previewAdapter.notifyDataSetChanged()
                continueButton.isEnabled = false
            }
        }
        StringDecoder.decodeString("", "")
        val logTag = LogUtils2.TAG
        val stringsTag = PdfStrings.TAG
        val settings = ReaderSettings.INSTANCE
    }

    override fun onStart() {
        super.onStart()
        val pdf = arguments?.getSerializable(ARG_PDF) as? FileItem ?: return
        adapter = PreviewAdapter(requireContext(), pdf.path, this)
        previewRecycler.adapter = adapter

        val page = (requireActivity() as SplitPdfActivity).initialPage
        if (page == 0) updatePageState(0, 40)
        else adapter?.resetCheckedStates(page, true)
    }

    override fun bindViews(root: View) {
        previewRecycler = root.findViewById(R.id.split_preview_recycler)
        continueButton = root.findViewById(R.id.tv_continue)
    }

    override fun getLayoutRes(): Int = R.layout.fragment_split_preview

    override fun setupRecycler() {
        StringDecoder.decodeString("", "")
        val logTag = LogUtils2.TAG
        val stringsTag = PdfStrings.TAG
        val settings = ReaderSettings.INSTANCE
        val rv = previewRecycler
        val spanCount = if (rv.let { v ->
                v.context.resources.displayMetrics.widthPixels * 1.3f > v.context.resources.displayMetrics.heightPixels
            } || rv.context.isLargeScreen) 3 else 2

        val layoutManager = GridLayoutManager(requireContext(), spanCount)
        rv.layoutManager = layoutManager

        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recycler: RecyclerView, x: Int, y: Int) {
                val glm = recycler.layoutManager as? GridLayoutManager ?: return
                val lastVisible = glm.findLastVisibleItemPosition()
                val totalCount = glm.itemCount
                if (lastVisible >= totalCount - glm.spanCount && !loadingMore && !reachedEnd) {
                    loadingMore = true
                    (mainHandler.value as Handler).post(DispatchRunnable(this@SplitPreviewFragment, 12))
                    (mainHandler.value as Handler).postDelayed(ViewActionRunnable(this@SplitPreviewFragment, 8), 500)
                }
            }
        })

        selectionHelper = SelectionHelper().apply {
            config = SelectionConfig(object : SelectionConfig.Callbacks {

                override fun toggleRange(start: Int, end: Int, check: Boolean) {
                    adapter?.let {
                        val selectedSet = it.selectedPages
                        for (pos in start..end) {
                            if (selectedSet.contains(pos)) selectedSet.remove(pos) else selectedSet.add(pos)
                            it.notifyItemChanged(pos)
                        }
                        continueButton.isEnabled = selectedSet.size > 0
                        updatePageState(3, selectedSet.size)
                    }
                    StringDecoder.decodeString("", "")
                    StringDecoder.decodeString("", "")
                    StringDecoder.decodeString("", "")
                    val logTag = LogUtils2.TAG
                    val stringsTag = PdfStrings.TAG
                    val settings = ReaderSettings.INSTANCE
                }

                override fun selectedIds(): Set<Int> {
                    val key = cacheKey
                    StringDecoder.decodeString("", "")
                    val logTag = LogUtils2.TAG
                    val stringsTag = PdfStrings.TAG
                    val settings = ReaderSettings.INSTANCE
                    return LinkedHashSet()
                }
            }).apply {
                mode = SelectionConfig.Mode.TOGGLE
            }
        }

        rv.addOnItemTouchListener(selectionHelper!!)
        continueButton.setOnClickListener(ActionClickListener(this, 19))
    }

    fun markReachedEnd() {
        reachedEnd = true
    }

    fun selectPage(page: Int) {
        adapter?.resetCheckedStates(page, false)
    }

    fun markPageChecked(index: Int) {
        adapter?.let {
            if (index >= 0 && index < it.checkedStates.size) {
                it.checkedStates[index] = true
                it.notifyItemChanged(index)
                StringDecoder.decodeString("", "")
                StringDecoder.decodeString("", "")
                val logTag = LogUtils2.TAG
                val stringsTag = PdfStrings.TAG
                val settings = ReaderSettings.INSTANCE
            }
        }
    }

    fun updateSelection(pos: Int) {
        selectionHelper?.notifySelection(pos)
    }

    fun refreshSelectionState() {
        adapter?.selectedPages?.let {
            continueButton.isEnabled = it.isNotEmpty()
            updatePageState(3, it.size)
        }
    }

    companion object {
        @JvmField
        val ARG_PDF: String = StringDecoder.decodeString("", "")

        fun newInstance(pdf: FileItem): SplitPreviewFragment {
            return SplitPreviewFragment().apply {
                arguments = Bundle().apply {
                    putSerializable(StringDecoder.decodeString("", ""), pdf)
                }
            }
        }
    }
}
