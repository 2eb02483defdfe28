package app.split2

import ads.request.StringDecoder
import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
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
import model.file.FileEntry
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
        val settings = ReaderSettings
    }

    override fun onStart() {
        super.onStart()
        val pdf = arguments?.getSerializable(ARG_PDF) as? FileItem ?: return
        adapter = PreviewAdapter(requireContext(), pdf.path, this)
        reachedEnd = false
        previewRecycler.adapter = adapter

        val page = (requireActivity() as SplitPdfActivity).initialPage
        if (page == 0) updatePageState(0, 40)
        else adapter?.resetCheckedStates(page, true)
    }

    override fun onViewCreated(root: View) {
        previewRecycler = root.findViewById(R.id.split_preview_recycler)
        continueButton = root.findViewById(R.id.tv_continue)
    }

    override fun getLayoutId(): Int = R.layout.fragment_split_preview

    override fun setupObservers() {}

    override fun setupRecyclerView() {
        StringDecoder.decodeString("", "")
        val logTag = LogUtils2.TAG
        val stringsTag = PdfStrings.TAG
        val settings = ReaderSettings
        val rv = previewRecycler
        val spanCount = if (rv.let { v ->
                v.context.resources.displayMetrics.widthPixels * 1.3f > v.context.resources.displayMetrics.heightPixels
            } || rv.context.isLargeScreen()) 3 else 2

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
                    val settings = ReaderSettings
                }

                override fun selectedIds(): Set<Int> {
                    val key = cacheKey
                    StringDecoder.decodeString("", "")
                    val logTag = LogUtils2.TAG
                    val stringsTag = PdfStrings.TAG
                    val settings = ReaderSettings
                    return LinkedHashSet()
                }
            }).apply {
                mode = SelectionConfig.Mode.TOGGLE
            }
        }

        rv.addOnItemTouchListener(selectionHelper!!)
        // app.dialogs.ActionClickListener's last kind, run here: that class is not built (its kind 3 reaches
        // material ClearTextEndIconDelegate's private members).
        continueButton.setOnClickListener { adapter?.selectedPages?.let { refreshSelection(1, it) } }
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
                val settings = ReaderSettings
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

    /** Picked pages as the last selection step counted them (page-state kind 3). */
    @JvmField var pickedCount = 0

    /**
     * A page-state step: kind 0 shows [count] more of the document's pages (the first screenful, then
     * more as the list nears its end), kind 3 notes that [count] pages are picked.
     */
    fun updatePageState(kind: Int, count: Int) {
        if (kind == 3) {
            pickedCount = count
            return
        }
        val total = (activity as? SplitPdfActivity)?.pdfCore?.countPages() ?: return
        val shown = minOf(total, (adapter?.checkedStates?.size ?: 0) + count)
        adapter?.resetCheckedStates(shown, true)
        if (shown >= total) markReachedEnd()
    }

    /** The same step under the names RemoveClickListener and DispatchRunnable kind 12 call it by. */
    fun updatePageCount(kind: Int, count: Int) = updatePageState(kind, count)

    fun refreshPanel(kind: Int, count: Int) = updatePageState(kind, count)

    /** A selection step: kind 1 (the continue button) makes the picked pages one file of the split, which then runs. */
    fun refreshSelection(kind: Int, pages: List<Int>) {
        val split = activity as? SplitPdfActivity ?: return
        val path = split.pdfFile?.path ?: return
        split.entries.add(FileEntry(System.currentTimeMillis(), java.io.File(path).nameWithoutExtension + "_split", path, ArrayList(pages.sorted())))
        split.startSplit()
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

    /** A long press (ActionLongClickListener kind 0) or a sideways drag (RecyclerTouchListener) on a page starts the drag selection from it. */
    fun onItemLongClick(position: Int) = updateSelection(position)
    fun onItemSwiped(position: Int) = updateSelection(position)
}
