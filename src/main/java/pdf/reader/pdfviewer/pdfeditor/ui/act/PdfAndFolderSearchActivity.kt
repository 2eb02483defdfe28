package pdf.reader.pdfviewer.pdfeditor.ui.act

import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.TextView
import app.callbacks3.FileActionCallback
import app.callbacks3.SearchPagerCallback
import pdf.reader.pdfviewer.pdfeditor.ui.myview.SearchTabView
import android.widget.EditText
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import adapters.FileListAdapter
import app.cache.ListMode
import app.filewatch.FileScanner
import android.view.ViewGroup
import app.pdf.actions.BasePdfActivity
import app.pdf.actions.DeferredActionTask
import app.pdffiles.FileItem
import app.print.SearchPagerAdapter
import app.search.SearchViewModel
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils2
import viewmodels.FileSearchViewModel
import java.io.File

/**
 * The search screen over files and folders (opened from the folder screen and the recycle bin),
 * one tab a kind (SearchFragment pages: all entries, folders). Opened with a folder
 * (FolderInternalActivity.EXTRA_FOLDER_PATH) it searches that folder's tree, else the scanner's
 * files; searched words go to the history.
 */
class PdfAndFolderSearchActivity : BasePdfActivity(), FileListAdapter.Listener, callbacks.PdfOpenCallbacks {

    lateinit var viewModel: FileSearchViewModel
    lateinit var history: SearchViewModel
    lateinit var searchEdit: EditText
    /** The tab row over the pager, one tab a page; SearchPagerCallback moves its selection with the page. */
    @JvmField
    var searchTabView: SearchTabView? = null
    /** Set at the first page selection (the page shown as the screen opens is not logged). */
    @JvmField
    var pageSelectedOnce = false
    /** Whether the user swiped to the page (SearchPagerCallback logs such a change, then clears it). */
    @JvmField
    var swipedByUser = false
    /** Where the search was opened from, logged with a swiped tab change. */
    @JvmField
    var searchSource: String = SEARCH_TAG

    override fun getLayoutResId(): Int = R.layout.activity_search

    override fun getDocumentSource(): String = SEARCH_TAG

    override fun getToolbarContainer(): ViewGroup = findViewById(R.id.search_toolbar)

    override fun getListType(): ListMode = viewModel.listMode

    override fun getOrderKey(): String = TAG

    override fun initData() {
        viewModel = ViewModelProvider(this)[FileSearchViewModel::class.java]
        history = ViewModelProvider(this)[SearchViewModel::class.java]
        history.loadHistory(this, HISTORY_TYPE)
        val folder = intent.getStringExtra(FolderInternalActivity.EXTRA_FOLDER_PATH)
        if (folder != null) {
            viewModel.listMode = ListMode.FOLDER
            viewModel.files.value = entriesUnder(File(folder))
        } else {
            viewModel.files.value = FileScanner.instance.getVisibleFiles()
        }
    }

    override fun initViews() {
        val pager = findViewById<ViewPager2>(R.id.search_vp)
        pager.adapter = SearchPagerAdapter(this, TAB_TYPES)
        viewPager = pager
        val height = (48 * resources.displayMetrics.density).toInt()
        searchTabView = SearchTabView(this).also { tabs ->
            // A tab tapped moves the pager to it (SearchTabClickListener, through the screen's tab listener).
            tabs.tabListener = app.callbacks2.PageManagerCallback(this, 0)
            for ((index, label) in intArrayOf(R.string.search_tab_files, R.string.search_tab_folders).withIndex()) {
                tabs.addView(TextView(this).apply {
                    setText(label); gravity = Gravity.CENTER
                    setOnClickListener(app.operate.SearchTabClickListener(tabs, index, getString(label)))
                }, LinearLayout.LayoutParams(0, height, 1f))
            }
            findViewById<LinearLayout>(R.id.search_container).addView(tabs, 1)
        }
        pager.registerOnPageChangeCallback(SearchPagerCallback(this))
        searchEdit = findViewById(R.id.search_et)
        anchorView = findViewById(R.id.search_container)
        searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.keyword.value = s?.toString()?.trim() ?: ""
            }
        })
        searchEdit.setOnEditorActionListener { view, actionId, _ ->
            val text = view.text.toString().trim()
            if (actionId == EditorInfo.IME_ACTION_SEARCH && text.isNotEmpty()) {
                history.addToHistory(text)
                history.saveHistory(this, HISTORY_TYPE)
            }
            false
        }
    }

    /** A folder opens in the folder screen; a file passes the access check (an empty or gone one shows the scan tip), is marked opened (the recent page) as openDocument marks it and opens in its viewer (FileActionCallback, after a locked file's password). */
    override fun onSearchItemClick(item: FileItem) {
        val path = item.path ?: return
        if (item.isDirectory()) {
            FolderInternalActivity.start(0, this, path, SEARCH_TAG)
        } else {
            if (!checkFile(item)) return // the access check every first-commit open path runs, as the file-name search's tap
            mainHandler.postDelayed(DeferredActionTask(this, path, false, 0), 200L)
            checkPassword(item, SEARCH_TAG, FileActionCallback(this, item))
        }
    }

    /** Every folder and file under folder (its whole tree), each folder with its FileInfo. */
    private fun entriesUnder(folder: File): List<FileItem?> {
        val entries = ArrayList<FileItem?>()
        for (child in folder.listFiles() ?: emptyArray()) {
            entries.add(FileItem().apply {
                path = child.absolutePath
                name = child.name
                lastModified = child.lastModified()
                if (child.isDirectory) info = FileUtils2.getFolderInfo(child.absolutePath)
            })
            if (child.isDirectory) entries.addAll(entriesUnder(child))
        }
        return entries
    }

    companion object {
        const val TAG = "PdfAndFolderSearchActivity"

        /** A path the app may not write (PathAccessUtils): the step is refused with a toast. */
        @JvmStatic
        fun requestPermission(activity: PdfAndFolderSearchActivity, path: String?, action: app.cache.ActionType) =
            app.support.ToastUtil.showToast(activity, 0, activity.getString(R.string.file_access_denied))
        const val SEARCH_TAG = "search_all"
        const val FROM_SEARCH = "from_search"
        private const val HISTORY_TYPE = 2

        @JvmField
        val TAB_NAMES = arrayOf("file", "folder")

        /** The tabs' entry types (SearchFragment's filter): 0 every entry, 2 folders only. */
        @JvmField
        val TAB_TYPES = intArrayOf(0, 2)

        @JvmStatic
        fun getFileName(path: String?): String = PdfSearchActivity.getFileName(path)
    }

    /** The bin step's progress label (ProgressLabelFunction): its percent and its format, the third past 90 percent. */
    @JvmField
    var progressPercent = 0
    @JvmField
    var progressFormat: String? = null
    @JvmField
    val progressFormats = arrayOfNulls<String>(3)

    @JvmField
    val handler = android.os.Handler(android.os.Looper.getMainLooper())

    /** A result's bin sheet (SearchFolderDialogCallback), the loading line and the progress of its step. */
    @JvmField
    var actionDialog: app.dialog2.RecycleFolderDialog? = null
    @JvmField
    var loadingView: android.view.View? = null
    @JvmField
    var progressDialog: app.dialogs.MovingProgressDialog? = null

    /** The search sheet, shown again once a step ends (SearchDialogRunnable). */
    @JvmField
    var searchDialog: android.app.Dialog? = null

    fun isActivityAlive(): Boolean = isAlive()

    /** The delete dialog before a result goes for good; its delete hands on to callback. */
    fun showConfirmDialog(callback: app.pdfviewer.DialogCallbackBase) = app.dialog2.DeleteConfirmDialog.confirm(this, SEARCH_TAG, callback)

    /** A result went to the bin or was deleted (RecycleTask): the entries are read again without it. */
    override fun onSuccess(mode: String?, files: List<*>?) {
        loadingView?.visibility = android.view.View.GONE
        val folder = intent.getStringExtra(FolderInternalActivity.EXTRA_FOLDER_PATH)
        viewModel.files.value = if (folder != null) entriesUnder(File(folder)) else FileScanner.instance.getVisibleFiles()
    }

    override fun onError(mode: String?, error: Throwable?) {
        loadingView?.visibility = android.view.View.GONE
        app.support.ToastUtil.showToast(this, 0, getString(R.string.delete_failed))
    }

    /** The result the delete dialog is about (PermissionDialogListener). */
    @JvmField
    var selectedFile: FileItem? = null

    /** The delete dialog's "delete permanently" checked: the result is deleted for good (DeleteHelper). */
    fun handleCheckedOption() {
        app.delete.DeleteHelper.deleteFiles(listOf(selectedFile ?: return), this)
    }

    /** Unchecked: the result goes to the bin (RecycleTask). */
    fun handleUncheckedOption() {
        app.recycle.RecycleTask.getInstance().recycleSingle(this, "", selectedFile ?: return, this)
    }

    /** The details dialog of a found file (app.callbacks3.AdCallbackTask kind 0 opens it). */
    @JvmField var detailDialog: app.dialog2.PdfDetailDialog? = null

    /** Closes the screen's open popups (the details dialog) before another opens. */
    fun dismissPopups(context: android.content.Context) {
        detailDialog?.dismiss()
    }

    /** The more menu's decrypt step for a found file; AdCallbackTask hears its result and opens the split screen. */
    class MenuCallback(@JvmField val outer: PdfAndFolderSearchActivity)

    /** The loading dialog while a found file's step runs, the bin snackbar over [anchorView], the search run again after it (ViewActionRunnable kind 1). */
    @JvmField var loadingDialog: app.update.LoadingDialog? = null
    @JvmField var snackbar: com.google.android.material.snackbar.Snackbar? = null
    lateinit var anchorView: android.view.View
    @JvmField var searchHelper: SearchHelper? = SearchHelper()

    /** Searches again for text: the keyword is set anew, so the result lists are read again. */
    class SearchHelper { fun search(text: String, activity: PdfAndFolderSearchActivity) { activity.viewModel.keyword.value = text.trim() } }
    /** A centred dialog on show, dismissed by callbacks3.FactoryAction kind 1. */
    @JvmField var centerDialog: app.dialog3.BaseCenterDialog<*>? = null
    /** The found files picked on this screen (the decrypt listener opens the first with its password). */
    val selectionManager = SelectionManager()
    class SelectionManager { val selectedItems = ArrayList<FileItem>() }
    /** Opens a found file with the password it was decrypted with, in the viewer. */
    val searchController = SearchController(this)
    class SearchController(private val activity: PdfAndFolderSearchActivity) {
        fun openWithPassword(item: FileItem, password: String?, source: String?) =
            app.pdf.actions.DocumentOpener.openWithPassword(0, activity, item.path, source ?: SEARCH_TAG, password, item)
    }
    /** The search's keyword, as the found files' check reads it (MainThreadRunnable kind 2). */
    val searchFilter: String? get() = viewModel.keyword.value

    /** The result the bin/delete dialog is about and that dialog (SearchDialogListener). */
    @JvmField var pendingFile: FileItem? = null
    @JvmField var deleteDialog: app.dialog2.DeleteConfirmDialog? = null

    /** The screen's name in its events and undo bar. */
    fun getSourceName(): String = SEARCH_TAG

    /** The pager under the tabs, and whether a tab tap (SearchTabClickListener) is switching it. */
    @JvmField var viewPager: androidx.viewpager2.widget.ViewPager2? = null
    @JvmField var isTabSwitching = false

    /** The step waiting on the file being opened; the open's result (RequestListener) clears it. */
    @JvmField var pendingAction: Runnable? = null


    /** The file and path of the summary pending (cleared once it ends, UiUpdateTask kind 0). */
    @JvmField var summaryFile: java.io.File? = null
    @JvmField var summaryPath: String? = null

    // The members the office files' more menu (SearchFolderActionHandler) calls on the screen.
    /** A result's home-screen shortcut flow, made on first use. */
    @JvmField var shortcutHelper: shortcut.PinShortcutHelper? = null
    /** The source a result's viewer is opened with. */
    @JvmField val openSession: String = SEARCH_TAG
    /** Asks a locked result's password (source names the asking step), then hands it to callback. */
    fun loadDocumentAsync(item: FileItem, source: String?, callback: app.pdfviewer.DialogCallbackBase) = showPasswordDialog(item, null, source, callback)
}
