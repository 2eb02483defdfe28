package app.split2

import android.os.Environment
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.analytics2.TrackingHelper
import app.filelist.FileListAdapter
import app.pdffiles.FileItem
import app.model2.LayoutConfig
import app.model2.PreviewSettings
import app.pdf.actions.BaseFragment
import app.print.DocumentListAdapter
import app.search.HomeListViewModel
import app.support.AnalyticsTracker
import app.support.FileSorter
import app.support.LocaleUtils
import app.support.LogUtils2.logTagged
import app.support.SystemUtils
import ads.request.StringDecoder.StringCodec.decodeString
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity

open class HomeFragment : BaseFragment() {
    lateinit var viewModel: HomeListViewModel
    final override fun getDisplayName(): String {
        return decodeString("", "")
    }

    final override fun getSubtitle(): String {
        return decodeString("", "")
    }

    final override fun getViewType(): Int {
        return 0
    }

    final override fun getTitle(): String {
        return decodeString("", "")
    }

    final override fun getItemCount(): Int {
        return viewModel.itemsLiveData.value?.size ?: 0
    }

    final override fun getLogTag(): String {
        return logTag
    }

    companion object Companion {
        @JvmField
        val logTag = decodeString("", "")
    }

    // Update the status text from the refresh state and the storage permission
    fun updateStatusText() {
        if (statusText == null) return
        val activity = getActivity()
        val isRefreshing = (activity is PdfReaderHomeActivity && activity.isLoading)
                || (SystemUtils.isAndroid11OrLater() && !Environment.isExternalStorageManager())
                || itemsViewModel.getRefreshing()

        statusText.setText(if (isRefreshing) R.string.loading_files else R.string.no_files_found)
    }

    final override fun setupAdapter() {
        super.setupAdapter()

        val context = requireContext()
        val listAdapter = DocumentListAdapter(context, this)
        LocaleUtils.getAppLocale(context)
        listAdapter.layoutMode = PreviewSettings.getInstance(context).getCount(0)
        adapter = listAdapter
        recyclerView.adapter = listAdapter

        // Initialize status text
        updateStatusText()
    }

    final override fun observeViewModel() {
        super.observeViewModel()

        val context = context

        viewModel = ViewModelProvider(this)[HomeListViewModel::class.java]

        itemsViewModel.refreshing.observe(
            viewLifecycleOwner,
            object : Observer<Any?> {
                override fun onChanged(value: Any?) {
                    if (value as Boolean? == true) {
                        setRefreshing(true)
                    } else {
                        setRefreshing(false)
                    }
                    updateStatusText()
                }
            }
        )
        itemsViewModel.allItems.observe(
            viewLifecycleOwner,
            object : Observer<Any?> {
                override fun onChanged(value: Any?) {
                    val items = value as ArrayList<FileItem>?
                    logTagged(
                        decodeString("", ""),
                        decodeString("", "")
                                + (if (items == null) -1 else items.size)
                    )
                    val ctx = context ?: return
                    val fileViewModel = viewModel

                    val allItems = ArrayList(items!!)
                    fileViewModel.items = allItems
                    val layoutConfig = fileViewModel.filterLiveData.value
                    val filter =
                        layoutConfig ?: PreviewSettings.getInstance(ctx).primaryLayout
                    val sortMode =
                        PreviewSettings.getInstance(ctx).getPageSet(0)
                    val filterAndSort =
                        FileSorter.filterAndSort(filter, ArrayList(allItems), sortMode, false) as ArrayList<FileItem>
                    val itemsCopy = ArrayList<FileItem?>(filterAndSort)
                    fileViewModel.diffItems = FileListAdapter.FileItemState.fromFiles(itemsCopy)
                    fileViewModel.itemsLiveData.setValue(filterAndSort)
                }
            }
        )
        itemsViewModel.filterMode.observe(
            viewLifecycleOwner,
            object : Observer<Any?> {
                override fun onChanged(value: Any?) {
                    val newActive = (value as Int?) == 0
                    isActive = newActive
                    if (newActive) {
                        logTagged(
                            decodeString("", ""),
                            decodeString("", "")
                        )
                        itemsViewModel.setSortMode(viewModel.itemsLiveData.value?.size ?: 0)
                    }
                }
            }
        )
        itemsViewModel.filter.observe(
            viewLifecycleOwner,
            object : Observer<Any?> {
                override fun onChanged(value: Any?) {
                    val layoutConfig: LayoutConfig = value as LayoutConfig? ?: return
                    val ctx = context ?: return
                    if (isActive) {
                        logTagged(
                            decodeString("", ""),
                            decodeString("", "")
                                    + layoutConfig.getColumnCount()
                        )
                        PreviewSettings.getInstance(ctx).primaryLayout.copyFrom(layoutConfig)
                        PreviewSettings.getInstance(ctx).saveSettings(ctx)
                        val fileViewModel = viewModel
                        val settings = PreviewSettings.getInstance(ctx)
                        val sortModeForViewType = settings
                            .getPageSet(0)
                        val filterCopy = LayoutConfig()
                        filterCopy.copyFrom(layoutConfig)
                        fileViewModel.filterLiveData.setValue(filterCopy)
                        fileViewModel.requestCounter.incrementAndGet()
                        val items = FileSorter.filterAndSort(
                            filterCopy,
                            ArrayList(fileViewModel.items),
                            sortModeForViewType,
                            false
                        ) as ArrayList<FileItem>
                        val itemsCopy = ArrayList<FileItem?>(items)
                        fileViewModel.diffItems = FileListAdapter.FileItemState.fromFiles(itemsCopy)

                        fileViewModel.itemsLiveData.setValue(items)
                    }
                }
            }
        )
        viewModel.diffLiveData.observe(viewLifecycleOwner) { result ->
            adapter.files.clear()
            adapter.files.addAll(result.items)
            result.diffResult.dispatchUpdatesTo(adapter)
        }
        viewModel.itemsLiveData.observe(
            viewLifecycleOwner,
            object : Observer<Any?> {
                override fun onChanged(value: Any?) {
                    val files = value as ArrayList<FileItem>?
                    if (files != null) {
                        val isSameList = viewModel.diffLiveData.value?.items === files
                        if (!isSameList) {
                            adapter.setFiles(files)
                        }
                        hideProgress()
                        setLoading(false)
                        val visibility = emptyView.visibility
                        emptyView.setVisibility(if (files.isNotEmpty()) View.GONE else View.VISIBLE)
                        if (visibility == View.GONE && visibility != emptyView.visibility) {
                            val ctx = context
                            if (ctx != null) {
                                TrackingHelper.logIfValid(
                                    ctx,
                                    decodeString("", ""),
                                    decodeString(
                                        "",
                                        ""
                                    )
                                )
                            }
                        }
                        listView.setVisibility(if (files.isNotEmpty()) View.VISIBLE else View.GONE)
                        if (files.isEmpty()) {
                            val activity = getActivity()
                            if (activity !is PdfReaderHomeActivity || !activity.isLoading) {
                                if (SystemUtils.isAndroid11OrLater() && !Environment.isExternalStorageManager()) {
                                    if (emptyIcon.getVisibility() == View.GONE) {
                                        AnalyticsTracker.userKey = decodeString("", "")
                                        AnalyticsTracker.logUserSession()
                                    }
                                    emptyIcon.setVisibility(View.VISIBLE)
                                    emptyText.setVisibility(View.VISIBLE)
                                    emptyText.setText(getString(R.string.empty_list_tip))
                                } else {
                                    emptyIcon.setVisibility(View.GONE)
                                    emptyText.setVisibility(View.GONE)
                                }
                            } else {
                                emptyIcon.setVisibility(View.VISIBLE)
                                emptyText.setVisibility(View.VISIBLE)
                                emptyText.setText(getString(R.string.empty_list_tip))
                            }
                            updateStatusText()
                        }
                        if (isActive) {
                            handler.post(VisibilityTask(this@HomeFragment, isSameList))
                        }
                    }
                    if (isActive) {
                        itemsViewModel.setSortMode(viewModel.itemsLiveData.value?.size ?: 0)
                    }
                }
            }
        )
    }
}
