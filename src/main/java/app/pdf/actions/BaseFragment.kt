package app.pdf.actions

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.filelist.FileListAdapter
import app.pdffiles.FileItem
import app.search.HomeItemsViewModel
import app.ui3.FragmentPresenter
import pdf.reader.pdfviewer.pdfeditor.R

/**
 * A page of the home screen that lists files: binds the shared list layout, lets the page set its
 * adapter and observe the home screen's [HomeItemsViewModel], which the activity fills from the scan.
 */
abstract class BaseFragment : FragmentPresenter(), FileListAdapter.FileActionListener {

    abstract fun getDisplayName(): String
    abstract fun getSubtitle(): String
    abstract fun getViewType(): Int
    abstract fun getTitle(): String
    abstract fun getItemCount(): Int
    abstract fun getLogTag(): String

    lateinit var itemsViewModel: HomeItemsViewModel
    lateinit var adapter: FileListAdapter
    lateinit var recyclerView: RecyclerView
    lateinit var listView: View
    lateinit var emptyView: View
    lateinit var emptyIcon: ImageView
    lateinit var emptyText: TextView
    lateinit var statusText: TextView
    lateinit var progressView: View

    @JvmField
    var contentView: View? = null
    @JvmField
    var bottomPadding = 0
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /** Whether this page is the one the home screen shows now. */
    var isActive = false
    @JvmField
    var isLoading = true

    override fun getLayoutId(): Int = R.layout.fragment_file_list

    override fun onViewCreated(view: View) {
        contentView = view
        // The list's adapter set-up (setupRecyclerView) already reads the shared state.
        itemsViewModel = ViewModelProvider(requireActivity())[HomeItemsViewModel::class.java]
        recyclerView = view.findViewById(R.id.file_list_recycler)
        listView = recyclerView
        emptyView = view.findViewById(R.id.file_list_empty)
        emptyIcon = view.findViewById(R.id.file_list_empty_icon)
        emptyText = view.findViewById(R.id.file_list_empty_text)
        statusText = view.findViewById(R.id.file_list_status)
        progressView = view.findViewById(R.id.file_list_progress)
    }

    override fun setupRecyclerView() {
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        setupAdapter()
    }

    override fun setupObservers() {
        observeViewModel()
    }

    open fun setupAdapter() {}

    open fun observeViewModel() {
        itemsViewModel = ViewModelProvider(requireActivity())[HomeItemsViewModel::class.java]
    }

    fun setRefreshing(refreshing: Boolean) {
        progressView.visibility = if (refreshing) View.VISIBLE else View.GONE
    }

    fun hideProgress() {
        progressView.visibility = View.GONE
    }

    fun setLoading(loading: Boolean) {
        isLoading = loading
    }

    override fun onSelectionChanged(selectedFiles: ArrayList<FileItem>?, file: FileItem?) {}

    override fun onLongPress() {}

    override fun onSelectionCleared() {}

    override fun onFileOpened(filePath: String, file: FileItem?) {}

    override fun onMoreClicked(file: FileItem) {}
}
