package app.split2

import ads.request.StringDecoder
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.data2.ReaderSettings
import app.model2.PreviewSettings
import app.pdf.actions.BaseFragment
import app.pdffiles.FileItem
import app.print.SubView
import app.search.FileListLoader
import app.support.LogUtils2
import app.support.PdfStrings
import android.view.View
import java.util.ArrayList
import java.util.LinkedHashSet

open class SplitResultListFragment : BaseFragment() {

    lateinit var viewModel: FileListLoader

    final override fun getPageTitle(): String  = StringDecoder.decodeString("", "")

    final override fun getListTag(): String = StringDecoder.decodeString("", "")

    final override fun getSpanCount(): Int = 1

    final override fun getEmptyMessage(): String = StringDecoder.decodeString("", "")

    final override fun getItemCount(): Int {
        return viewModel.resultLiveData.value?.size ?: 0
    }

    final override fun getLogTag(): String = TAG

    final override fun onResume() {
        super.onResume()
        val adapter = adapter
        if (adapter != null && adapter is SubView) {
            adapter.lastUpdated = System.currentTimeMillis()
            adapter.notifyDataSetChanged()
        }
    }

    final override fun observeViewModel() {
        super.observeViewModel()
        val ctx = context
        val vm: FileListLoader = ViewModelProvider(this)[FileListLoader::class.java]
        viewModel = vm
        sharedData.files.observe(viewLifecycleOwner, object : Observer<ArrayList<FileItem>?> {
            override fun onChanged(items: ArrayList<FileItem>?) {
                LogUtils2.logTagged(
                    StringDecoder.decodeString("", ""),
                    StringDecoder.decodeString("", "")
                            + (if (items == null) -1 else items.size)
                )
                viewModel.sourceItems.clear()
                viewModel.sourceItems.addAll(items!!)
                val pageSet = PreviewSettings.getInstance(ctx).getPageSet(1)
                viewModel.filterItems(pageSet)
            }
        })
        sharedData.loadState.observe(viewLifecycleOwner, object : Observer<Int?> {
            override fun onChanged(state: Int?) {
                val prev = isReady
                isReady = state != null && state == 1
                if (isReady) {
                    LogUtils2.logTagged(
                        StringDecoder.decodeString("", ""),
                        StringDecoder.decodeString("", "")
                    )
                    // cập nhật số trang
                    sharedData.setPageCount(viewModel.selectedItems.size)
                    // cập nhật danh sách, nếu chưa ở chế độ sẵn sàng
                    if (!prev) {
                        val adapter = adapter
                        if (adapter != null && adapter is SubView) {
                            adapter.lastUpdated = System.currentTimeMillis()
                            adapter.notifyDataSetChanged()
                        }
                    }
                }
            }
        })

        sharedData.selectionState.observe(viewLifecycleOwner, object : Observer<LinkedHashSet<Int>?> {
            override fun onChanged(pageNumbers: LinkedHashSet<Int>?) {
                if (ctx != null) {
                    LogUtils2.logTagged(
                        StringDecoder.decodeString("", ""),
                        StringDecoder.decodeString("", "") + pageNumbers
                    )
                    viewModel.filterItems(pageNumbers)
                }
            }
        })
        viewModel.resultLiveData.observe(viewLifecycleOwner, object : Observer<ArrayList<FileItem>?> {
            override fun onChanged(pdfFiles: ArrayList<FileItem>?) {
                StringDecoder.decodeString("", "")
                StringDecoder.decodeString("", "")
                pdfFiles?.size
                val logTag = LogUtils2.TAG
                val stringsTag = PdfStrings.TAG
                val settings = ReaderSettings
                if (pdfFiles != null) {
                    sharedData.firstFilterItems.value = viewModel.selectedItems
                    adapter!!.setFiles(pdfFiles)
                    refreshState()
                    showLoading(false)
                    emptyView!!.visibility = if (pdfFiles.isEmpty()) View.VISIBLE else View.GONE
                    listContainer!!.visibility = if (pdfFiles.isEmpty()) View.GONE else View.VISIBLE
                    if (isReady) {
                        handler.post(ListScrollTask(this@SplitResultListFragment))
                    }
                }
                if (isReady) {
                    sharedData.setPageCount(viewModel.selectedItems.size)
                }
            }
        })
    }

    final override fun setupAdapter() {
        super.setupAdapter()
        val ctx = requireContext()
        val adapter = SubView(ctx, this)
        adapter.lastUpdated = System.currentTimeMillis()
        adapter.count = (PreviewSettings.getInstance(ctx).getCount(1))
        this.adapter = adapter
        this.recyclerView.setAdapter(adapter)
    }

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decodeString("", "")
    }
}
