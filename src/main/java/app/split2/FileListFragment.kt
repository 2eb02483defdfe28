package app.split2

import android.view.View
import app.pdffiles.FileItem
import app.model2.LayoutConfig
import app.model2.PreviewSettings
import app.pdf.actions.BaseFragment
import app.print.DocumentSearchAdapter
import app.search.HomeFilterViewModel
import app.support.LogUtils2.logTagged
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import ads.request.StringDecoder.StringCodec.decodeString

open class FileListFragment : BaseFragment() {


    lateinit var viewModel: HomeFilterViewModel


    final override fun getDisplayName(): String {
        return decodeString("", "")
    }

    final override fun getSubtitle(): String {
        return decodeString("", "")
    }

    final override fun getViewType(): Int {
        return 2
    }

    final override fun getTitle(): String {
        return decodeString("", "")
    }

    final override fun getItemCount(): Int {
        return viewModel.filteredItems.value?.size ?: 0
    }

    final override fun getLogTag(): String = logTag
    companion object Companion {
        @JvmField
        val logTag = decodeString("", "")
    }

    final override fun setupAdapter() {
        super.setupAdapter()
        val context = requireContext()
        val listAdapter = DocumentSearchAdapter(context, this)
        listAdapter.layoutMode = PreviewSettings.getInstance(context).getCount(2)
        adapter = listAdapter
        recyclerView.adapter = listAdapter
    }



    final override fun observeViewModel() {
        super.observeViewModel()

        viewModel = ViewModelProvider(this)[HomeFilterViewModel::class.java]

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
                    val filterViewModel = viewModel
                    filterViewModel.allList = if (items == null) ArrayList()
                    else ArrayList(items)
                    filterViewModel.applyFilter()
                }
            }
        )
        itemsViewModel.filterMode.observe(
            viewLifecycleOwner,
            object : Observer<Any?> {
                override fun onChanged(value: Any?) {
                    val newActive: Boolean = (value as Int?) == 2
                    isActive = newActive
                    if (newActive) {
                        logTagged(
                            decodeString("", ""),
                            decodeString("", "")
                        )
                        itemsViewModel.setSortMode(viewModel.filteredItems.value?.size ?: 0)
                    }
                }
            }
        )
        itemsViewModel.filter.observe(
            viewLifecycleOwner,
            object :
                Observer<Any?> {
                override fun onChanged(value: Any?) {
                    val layoutConfig: LayoutConfig = value as LayoutConfig? ?: return
                    if (isActive) {
                        logTagged(
                            decodeString("", ""),
                            decodeString("", "")
                                    + layoutConfig.getColumnCount()
                        )
                        PreviewSettings.getInstance(requireContext()).secondaryLayout.copyFrom(layoutConfig)
                        PreviewSettings.getInstance(requireContext()).saveSettings(requireContext())
                        val fileViewModel = viewModel
                        val filters = LayoutConfig()
                        filters.copyFrom(layoutConfig)
                        fileViewModel.allFilters.setValue(filters)
                        fileViewModel.applyFilter()
                    }
                }
            }
        )

        val fileViewModel = viewModel
        val secondPageSet = PreviewSettings.getInstance(activity).secondaryLayout
        val layoutConfig = LayoutConfig()
        layoutConfig.copyFrom(secondPageSet)
        fileViewModel.allFilters.setValue(layoutConfig)
        fileViewModel.applyFilter()

        val pageSet = PreviewSettings.getInstance(requireContext()).getPageSet(2)
        viewModel.setSelectedTypes(pageSet)

        itemsViewModel.appliedTypes.observe(
            viewLifecycleOwner,
            object : Observer<Any?> {
                override fun onChanged(value: Any?) {
                    val set: LinkedHashSet<Int?>? = value as LinkedHashSet<Int?>?
                    viewModel.setSelectedTypes(set)
                }
            }
        )
        viewModel.filteredItems.observe(
            viewLifecycleOwner,
            object : Observer<Any?> {
                override fun onChanged(value: Any?) {
                    val files = value as ArrayList<FileItem>?
                    if (files != null) {
                        itemsViewModel.secondFilterItems.setValue(files)
                        adapter.setFiles(files)
                        hideProgress()
                        setLoading(false)
                        emptyView.setVisibility(if (files.size > 0) View.GONE else View.VISIBLE)
                        listView.setVisibility(if (files.size > 0) View.VISIBLE else View.GONE)
                        if (isActive) {

                            handler.post(ListScrollTask(this@FileListFragment))
                        }
                    }
                    if (isActive) {
                        itemsViewModel.setSortMode(viewModel.filteredItems.value?.size ?: 0)
                    }
                }
            }
        )
    }

    /** The loading dialog shown while the list's file operation runs (ProgressListener closes it when it ends). */
    @JvmField var openDialog: app.update.LoadingDialog? = null

    /** Told how the list's file operation ended (ProgressListener). */
    @JvmField var fileOpenListener: OnFileOpenListener? = null

    interface OnFileOpenListener {
        fun onFileOpened(path: String?, success: Boolean)
        fun onFileOpenFailed(error: Throwable?, path: String?, success: Boolean)
    }
}
