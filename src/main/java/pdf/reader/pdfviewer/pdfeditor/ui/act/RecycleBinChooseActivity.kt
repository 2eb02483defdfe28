package pdf.reader.pdfviewer.pdfeditor.ui.act

import ads.request.StringDecoder.AdHelpers
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.action.ShapeRepository
import app.callbacks3.FolderCountUpdater
import app.dialog.ProgressDialog
import app.filelist.FileListAdapter
import app.print.RecycleBinAdapter
import app.pdffiles.FileItem
import app.recycle.RecycleTask
import app.recycle.clearExpiredFiles
import app.recyclebin.RecycleFiles
import callbacks.PdfOpenCallbacks
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.feature.recycle.db.RecycleBinDataBase

/**
 * The recycle bin screen: the files and folders moved to the bin, to restore or purge. Opened from
 * the tools hub (launch) and from the snackbar link after a delete (RecycleBinLinkSpan). On opening
 * it has RecycleTask clear the expired entries and lists the bin's rows.
 */
class RecycleBinChooseActivity : AppCompatActivity(), PdfOpenCallbacks, FileListAdapter.FileActionListener {

    @JvmField
    var source: String = ""

    /** Driven by RecycleBinProgress while the bin is rebuilt. */
    @JvmField
    var progressDialog: ProgressDialog? = null

    private val items = MutableLiveData<List<FileItem>>(emptyList())

    /** The bin's rows (the code's RecycleBinAdapter: days left, thumbnail, selection on a long press). */
    lateinit var adapter: RecycleBinAdapter

    fun viewModel(): MutableLiveData<List<FileItem>> = items

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        source = intent.getStringExtra(EXTRA_SOURCE) ?: ""
        setContentView(R.layout.activity_recycle_bin)
        adapter = app.callbacks3.LaunchInvoker(this, 1).invoke() as RecycleBinAdapter
        bindControls()
        findViewById<RecyclerView>(R.id.recycle_bin_list).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        items.observe(this) { files -> adapter.setFiles(ArrayList(files)) }
        RecycleTask.getInstance().clearExpiredFiles(this)
        loadBin()
    }

    /**
     * Reads the bin's rows and has FolderCountUpdater count each binned folder's entries and post
     * the list; the bin database's queries are hidden strings, so a failing read lists nothing.
     */
    fun loadBin() {
        lifecycleScope.launch {
            try {
                val rows = withContext(Dispatchers.IO) {
                    (ShapeRepository.getInstance(this@RecycleBinChooseActivity).database as RecycleBinDataBase)
                        .recycleBinDao().getAll().map { FileItem(it) }
                }
                FolderCountUpdater(this@RecycleBinChooseActivity, ArrayList(rows)).updateFolderCount()
            } catch (e: Exception) {
                e.printStackTrace()
                items.value = emptyList()
            }
        }
    }

    /** Purges the chosen bin entries for good through RecycleTask. */
    fun purge(files: ArrayList<FileItem>) {
        RecycleTask.getInstance().recycleList(this, AdHelpers.decodeString("", ""), files, this)
    }

    /**
     * Puts a bin entry back where it was. RecycleTask's restore mode is a hidden string equal to its
     * purge mode, so its restore step (RecycleFiles.restoreEntryAsync) is run here.
     */
    fun restore(file: FileItem) {
        val entry = file.recycleItem ?: return
        lifecycleScope.launch {
            val result = RecycleFiles.restoreEntryAsync(this@RecycleBinChooseActivity, entry)
            if (result.success) onSuccess(null, listOf(file)) else onError(null, result.error)
        }
    }

    override fun onSuccess(mode: String?, files: List<*>?) {
        loadBin()
    }

    override fun onError(mode: String?, error: Throwable?) {
        Toast.makeText(this, error?.message ?: "", Toast.LENGTH_SHORT).show()
    }

    /**
     * The bar's controls: back (ClickDispatcher2 kind 1), search in the bin (ViewActionHandler kind 1), sort by date
     * (ViewActionListener kind 1); with rows picked: select all (DispatchFunction kind 0), restore, delete for good
     * (ClickActionHandler kind 1's prompt).
     */
    private fun bindControls() {
        findViewById<android.view.View>(R.id.recycle_bin_back).setOnClickListener(app.callbacks3.ClickDispatcher2(this, 1))
        findViewById<android.view.View>(R.id.recycle_bin_search).setOnClickListener { app.callbacks3.ViewActionHandler(this, 1).invoke(it) }
        findViewById<android.view.View>(R.id.recycle_bin_sort).setOnClickListener(app.callbacks3.ViewActionListener(this, 1))
        emptyGroup = findViewById(R.id.recycle_bin_browse)
        selectAllIcon = findViewById<android.widget.ImageView>(R.id.recycle_bin_select_all).also {
            selectAllView = it
            it.setOnClickListener { app.callbacks3.DispatchFunction(this, 0).invoke(adapter.selectedFiles.size != adapter.items.size) }
        }
        restoreView = findViewById<android.view.View>(R.id.recycle_bin_restore).also { it.setOnClickListener { adapter.selectedFiles.toList().forEach(::restore) } }
        deleteView = findViewById<android.view.View>(R.id.recycle_bin_delete).also { it.setOnClickListener { v -> app.ixmeren.ClickActionHandler(this, 1).invoke(v) } }
    }

    /** A long press selected a row (ItemLongClickListener): the rows show their checks (the adapter's mode 0) and the bars follow the picks. */
    override fun onLongPress() {
        adapter.showEmptyState()
        onSelectionChanged(adapter.selectedFiles, null)
    }

    /** The picks changed: the bars follow them (ActivityActionHandler kind 3). */
    override fun onSelectionChanged(selectedFiles: ArrayList<FileItem>?, file: FileItem?) {
        app.ixmeren.ActivityActionHandler(this, 3).invoke(ArrayList(adapter.selectedFiles))
    }

    override fun onSelectionCleared() = onSelectionChanged(null, null)

    override fun onFileOpened(filePath: String, file: FileItem?) {}

    override fun onMoreClicked(file: FileItem) {}

    fun isAlive(): Boolean = !isFinishing && !isDestroyed

    companion object {
        const val EXTRA_SOURCE = "source"

        /** The files by their date, newest first when [desc] (the sort control: ViewActionListener kind 1). */
        @JvmStatic
        fun sortFiles(files: List<FileItem?>, desc: Boolean): ArrayList<FileItem> =
            ArrayList(files.filterNotNull().sortedBy { it.dateMillis() }.let { if (desc) it.reversed() else it })

        /** The picked-files bar's state for [selectedFiles] ([showHint]: the bin's hint is still to show). */
        @JvmStatic
        fun buildSelectionState(selectedFiles: ArrayList<*>, showHint: Boolean) = SelectionState(selectedFiles.size, showHint)

        /** The bin's list as shown: binned folders first when [foldersFirst], each group in its order. */
        @JvmStatic
        fun createFolderList(list: List<FileItem>, foldersFirst: Boolean): ArrayList<FileItem> {
            if (!foldersFirst) return ArrayList(list)
            val (folders, files) = list.partition { it.recycleItem?.isFolder == true }
            return ArrayList(folders + files)
        }

        @JvmStatic
        fun launch(context: Context, source: String) {
            startActivity(context, source, false)
        }

        @JvmStatic
        fun startActivity(context: Context, source: String, newTask: Boolean) {
            val intent = Intent(context, RecycleBinChooseActivity::class.java).putExtra(EXTRA_SOURCE, source)
            if (newTask || context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }
    }

    /** The select-all bar of the bin's list, switched by app.callbacks3.DispatchFunction kind 0 (none when the layout has no such bar). */
    @JvmField var selectAllIcon: android.widget.ImageView? = null
    @JvmField var allSelectedView: android.view.View? = null
    @JvmField var listOptionView: android.view.View? = null
    @JvmField var listActionView: android.view.View? = null
    fun itemsAdapter(): RecycleBinAdapter = adapter
    class SelectionViewModel { val selectedCount = MutableLiveData(0) }
    private val selection = SelectionViewModel()
    fun selectionViewModel(): SelectionViewModel = selection

    /** The bottom actions and the empty notice, shown by how many files are picked (ActivityActionHandler kind 3). */
    @JvmField var restoreView: android.view.View? = null
    @JvmField var deleteView: android.view.View? = null
    @JvmField var selectAllView: android.view.View? = null
    @JvmField var emptyGroup: android.view.View? = null
    /** How many files are picked, and whether the bin's hint is still to show. */
    class SelectionState(val count: Int, val showHint: Boolean)
    /** The picked-files bar: it shows the count of the state it is given. */
    inner class SelectionBar { fun render(state: SelectionState) { selection.selectedCount.value = state.count } }
    val selectionBar = SelectionBar()

    // listeners2.ActionClickListener2 kind 2: the bin's browse mode (1: refreshing) and its list's loading state
    class BrowseState { @JvmField var mode = 0 }
    val browseState = BrowseState()
    inner class BinViewModel {
        val loading = MutableLiveData(false)
        fun setRefreshing(refreshing: Boolean) { if (refreshing) loadBin() }
        /** Reads the bin again (ActionHandler kind 2: a restore or delete finished). */
        fun reload() = loadBin()
    }
    val viewModel = BinViewModel()

    fun getBinViewModel() = viewModel
    /** The delete prompt while it is up (ClickActionHandler kind 1). */
    @JvmField var deleteDialog: app.dialog2.DeleteDialog? = null

    /** The delete prompt's answer: the picked entries are purged. */
    class DeleteConfirmCallback(@JvmField val activity: RecycleBinChooseActivity) : app.pdfviewer.DialogCallbackBase(0) {
        override fun onDialogDismissed(dialogInterface: android.content.DialogInterface) {
            dialogInterface.dismiss()
            activity.purge(ArrayList(activity.adapter.selectedFiles))
        }
    }
    /** The screen's rows (ViewActionListener kind 1 sets them sorted). */
    fun getFileAdapter(): RecycleBinAdapter = adapter
}
