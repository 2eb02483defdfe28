package app.split2

import ads.request.StringDecoder
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.TrackingHelper
import app.cache.CacheManager
import app.data2.ReaderSettings
import app.dialog2.InfoDialog
import app.insets.setOnClickAction
import app.print.ResultAdapter
import app.support.LogUtils2
import app.support.PdfStrings
import app.ui3.FragmentPresenter
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplitPdfActivity

class SplitResultFragment : FragmentPresenter(), InfoDialog.FileNameCallback {

    companion object {
        fun newInstance(): SplitResultFragment = SplitResultFragment()
    }


    var resultAdapter: ResultAdapter? = null
    lateinit var recyclerView: RecyclerView
    lateinit var continueButton: TextView

    var selectionListener: InfoDialog? = null
    var selectedPageId = 0L
    var hasNewName = false

    init {
        StringDecoder.decodeString("", "")
    }

    override fun onHiddenChanged(hidden: Boolean) {
        if (!hidden) {
            val adapter = resultAdapter
            adapter?.let {
                val items = CacheManager.getFolderEntries()

                it.items.clear()
                it.items.addAll(items)
                it.notifyDataSetChanged()

                updateTitle()
            }
        }
    }

    override fun onNameSaved(fileName: String, hasNewName: Boolean) {
        if (hasNewName) {
            this.hasNewName = hasNewName
        }
        resultAdapter?.let { adapter ->
            val iterator = adapter.items.iterator()
            var index = 0
            while (true) {
                if (!iterator.hasNext()) {
                    index = -1
                    break
                }
                val item = iterator.next()
                val itemMatch = item.id == selectedPageId
                if (itemMatch) {
                    item.name = fileName
                }
                if (itemMatch) break
                index++
            }
            if (index != -1) {
                adapter.notifyItemChanged(index)
            }
        }
    }

    override fun onViewCreated(root: View) {
        recyclerView = root.findViewById(R.id.split_recycler_view)
        continueButton = root.findViewById(R.id.tv_continue)
    }

    override fun getLayoutId(): Int = R.layout.fragment_split_result

    override fun setupObservers() {}

    override fun setupRecyclerView() {
        StringDecoder.decodeString("", "")
        val logTag = LogUtils2.TAG
        val stringsTag = PdfStrings.TAG
        val settings = ReaderSettings
        val splitActivity = activity as? SplitPdfActivity

        // Ghi nhận sự kiện nếu chưa từng ghi nhận
        splitActivity?.let {
            if (!it.hasTracked) {
                it.hasTracked = true
                TrackingHelper.logInternal(
                    it,
                    StringDecoder.decodeString("", ""),
                    StringDecoder.decodeString("", ""),
                    it.source
                )
            }
        }

        // Cấu hình RecyclerView
        recyclerView.adapter = ResultAdapter(requireContext()).also {
            resultAdapter = it
            it.fragment = this
            val pages = CacheManager.getFolderEntries()
            val list = it.items
            list.clear()
            list.addAll(pages)
            it.notifyDataSetChanged()
            updateTitle()
        }

        // Gán sự kiện nút Tiếp tục
        // app.font.CallbackFunction (kind 7) is missing: its step, inline, is what the activity's
        // continue button of the same id does, the split of the listed entries.
        setOnClickAction({ (activity as? SplitPdfActivity)?.startSplit() }, continueButton)
    }

    fun updateTitle() {
        resultAdapter?.let {
            continueButton.text = requireContext().resources.getString(2131952419).format(it.items.size)
            continueButton.isEnabled = it.items.isNotEmpty()
        }
    }

}
