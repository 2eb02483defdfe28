package pdf.reader.pdfviewer.pdfeditor.ui.act

import app.insets.hideKeyboard
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.ListMode
import app.callbacks3.SearchResultHandler
import app.filelist.FileListAdapter
import app.filewatch.FileScanner
import app.pdf.actions.BasePdfActivity
import app.pdf.actions.DeferredActionTask
import app.pdffiles.FileItem
import app.print.SearchResultAdapter
import app.recycle.SubView
import app.search.SearchViewModel
import pdf.reader.pdfviewer.pdfeditor.R
import java.io.File
import java.util.Locale

/**
 * The file-name search screen: the files of the home list (FileScanner's) filtered by the typed
 * name; SearchViewModel keeps the query, the results and the search history.
 */
class PdfSearchActivity : BasePdfActivity(), SubView.Callback, FileListAdapter.FileActionListener, callbacks.PdfOpenCallbacks {

    lateinit var viewModel: SearchViewModel
    /** The results' list (the first commit's app.print.SearchResultAdapter; its own code calls it resultAdapter). */
    lateinit var adapter: SearchResultAdapter
    lateinit var searchEdit: EditText

    override fun getLayoutResId(): Int = R.layout.activity_pdf_search

    override fun getDocumentSource(): String = SOURCE

    override fun getToolbarContainer(): ViewGroup = findViewById(R.id.search_toolbar)

    override fun getListType(): ListMode = ListMode.NORMAL

    override fun getOrderKey(): String = TAG

    override fun initData() {
        viewModel = ViewModelProvider(this)[SearchViewModel::class.java]
        viewModel.loadHistory(this, HISTORY_TYPE)
    }

    override fun initViews() {
        adapter = SearchResultAdapter(this, ListMode.NORMAL, this)
        resultAdapter = adapter
        findViewById<RecyclerView>(R.id.search_result_rv).also {
            resultList = it
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        searchEdit = findViewById(R.id.search_et)
        searchInput = searchEdit
        searchEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                viewModel.setQuery(s?.toString() ?: "", this@PdfSearchActivity)
            }
        })
        searchEdit.setOnEditorActionListener { view, actionId, _ ->
            val text = view.text.toString().trim()
            if (actionId == EditorInfo.IME_ACTION_SEARCH && text.isNotEmpty()) {
                viewModel.addToHistory(text)
                viewModel.saveHistory(this, HISTORY_TYPE)
            }
            false
        }
        viewModel.filteredResults.observe(this) { showResults(it) }
        viewModel.updateResults(ArrayList(FileScanner.instance.getVisibleFiles().filterNotNull()), this)
    }

    override fun onFilterResult(keyword: String, results: ArrayList<FileItem>) {
        // The filter answers later, from its own thread: an answer for text typed over since is dropped, as the
        // all-files search's SearchResultCallback drops one (a cleared box got the old text's matches back).
        if (keyword == viewModel.queryLiveData.value) viewModel.setResults(results)
    }

    private fun showResults(results: ArrayList<FileItem>?) {
        val files = results ?: ArrayList()
        adapter.query = viewModel.queryLiveData.value ?: ""
        adapter.results.clear()
        adapter.results.addAll(files)
        adapter.notifyDataSetChanged()
        val searching = results != null
        findViewById<TextView>(R.id.tv_x_items).apply {
            visibility = if (searching && files.isNotEmpty()) View.VISIBLE else View.GONE
            text = resources.getQuantityString(R.plurals.search_x_items, files.size, files.size)
        }
        findViewById<View>(R.id.search_no_content).visibility =
            if (searching && files.isEmpty()) View.VISIBLE else View.GONE
    }

    override fun onSelectionChanged(selectedFiles: ArrayList<FileItem>?, file: FileItem?) {}

    override fun onLongPress() {}

    override fun onSelectionCleared() {}

    /** A result tapped opens in the viewer as openDocument opens it, a locked one after its password (SearchResultHandler). */
    override fun onFileOpened(filePath: String, file: FileItem?) {
        val item = file ?: return
        if (!checkFile(item)) return
        mainHandler.postDelayed(DeferredActionTask(this, item.path, false, 0), 200L)
        checkPassword(item, TAG, SearchResultHandler(this, item))
    }

    override fun onMoreClicked(file: FileItem) {}

    companion object {
        const val TAG = "PdfSearchActivity"
        const val SOURCE = "search"
        /** The history list of this screen (SearchViewModel keeps one per type). */
        const val HISTORY_TYPE = 1

        @JvmField
        var searchTag: String = TAG
        @JvmField
        var searchSource: String = SOURCE

        /**
         * The delete prompt's choice for the file at [path] (SearchDialogListener2): DOCUMENT deletes it for
         * good, IMAGE sends it to the recycle bin; the screen hears the result as PdfOpenCallbacks.
         */
        /**
         * A locked result's tool (split, page manager, to images, select): its password is asked, an unlocked
         * copy is written (DecryptTask) and handed to [listener] as the tool's entry.
         */
        @JvmStatic
        fun unlockAndRun(activity: PdfSearchActivity, file: FileItem?, source: String, listener: pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask.DecryptListener, single: Boolean) {
            val item = file ?: return
            activity.showPasswordDialog(item, null, source, object : app.pdfviewer.DialogCallbackBase(10) {
                override fun onPasswordEntered(password: String, name: Boolean) {
                    item.password = password
                    pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask(activity, listOf(item), listener).execute(listOf(decrypt.FileEntry(item)))
                }
            })
        }

        @JvmStatic
        fun runFileAction(activity: PdfSearchActivity, path: String?, type: app.cache.ActionType) {
            val file = activity.currentFile?.takeIf { it.path == path } ?: return
            if (type == app.cache.ActionType.DOCUMENT) app.delete.DeleteHelper.deleteFiles(arrayListOf(file), activity)
            else app.recycle.RecycleTask.getInstance().recycleSingle(activity, "", file, activity)
        }

        /** The file's name with its extension. */
        @JvmStatic
        fun getFileName(path: String?): String = if (path == null) "" else File(path).name

        /** The name shown for a file: its name without the extension. */
        @JvmStatic
        fun getDisplayName(path: String?): String = getFileName(path).substringBeforeLast('.')

        /** The file's type as its upper-case extension, empty when it has none. */
        @JvmStatic
        fun fileTypeOf(path: String?): String {
            val name = getFileName(path)
            return if (name.contains('.')) name.substringAfterLast('.').uppercase(Locale.ROOT) else ""
        }
    }

    /** The screen's main-thread handler (the list's steps post through it: SearchRefreshTask scrolls the list). */
    class ListHandler(@JvmField val host: PdfSearchActivity) : android.os.Handler(android.os.Looper.getMainLooper())

    @JvmField
    val handler = ListHandler(this)

    /** The results' list. */
    @JvmField
    var resultList: RecyclerView? = null

    /** A result's bin sheet (to the bin, or for good: SearchDialogCallback), the loading line and the progress of its step. */
    @JvmField
    var recycleDialog: app.dialog2.RecycleFolderDialog? = null
    @JvmField
    var loadingView: View? = null
    @JvmField
    var progressDialog: app.dialogs.MovingProgressDialog? = null

    /** The delete dialog before a result goes for good; its delete hands on to callback. */
    fun showConfirmDialog(callback: app.pdfviewer.DialogCallbackBase) = app.dialog2.DeleteConfirmDialog.confirm(this, SOURCE, callback)

    /** A result went to the bin or was deleted (RecycleTask): the results are read again without it. */
    override fun onSuccess(mode: String?, files: List<*>?) {
        loadingView?.visibility = View.GONE
        viewModel.updateResults(ArrayList(FileScanner.instance.getVisibleFiles().filterNotNull()), this)
    }

    override fun onError(mode: String?, error: Throwable?) {
        loadingView?.visibility = View.GONE
        app.support.ToastUtil.showToast(this, 0, getString(R.string.delete_failed))
    }
    /** The progress text of a long task: the percent reached, the pattern shown and its three stages. */
    @JvmField var progressPercent = 0
    @JvmField var progressPatterns = arrayOfNulls<String>(3)
    @JvmField var progressPattern: String? = null

    /** The file the delete prompt is about (SearchDialogListener2). */
    @JvmField
    var currentFile: FileItem? = null

    /** The file's folder can't be written: the step is refused with a toast (deleting for good). */
    fun requestDocumentAccess() = app.support.ToastUtil.showToast(this, 0, getString(R.string.file_access_denied))

    /** The same refusal for sending it to the bin. */
    fun requestImageAccess() = requestDocumentAccess()
    /** A touch went down on the results (ActivityListener kind 3): the keyboard of the search box goes away. */
    fun onTouchDown() = searchEdit.hideKeyboard()
    /** The failure notice shown last (ActionLambda kind 2 keeps it here). */
    @JvmField
    var failDialog: app.dialog2.OperateFailDialog? = null

    /** The home-screen shortcut flow of a result (PdfSearchResultListener makes it on first use). */
    @JvmField var shortcutHelper: shortcut.PinShortcutHelper? = null

    /** Opens a result from its more menu, as a tap on it does. */
    fun openFile(file: FileItem?, showLongBanner: Boolean, fromMenu: Boolean) {
        onFileOpened(file?.path ?: return, file)
    }
    /** A result's details (DelegatingCallback's details action sets and shows it). */
    lateinit var detailDialog: app.dialog2.PdfDetailDialog
    /** Before a dialog shows over the results: the bin sheet of an earlier result closes. */
    fun beforeShowDialog(activity: android.app.Activity) { recycleDialog?.dismiss() }
    /** Opens a result, with the password it was unlocked with (DelegatingCallback after a decrypt). */
    inner class FileOpener {
        fun open(item: FileItem, password: String?, source: String?) =
            app.pdf.actions.DocumentOpener.openWithPassword(0, this@PdfSearchActivity, item.path, source ?: SOURCE, password, item)
    }
    val fileOpener = FileOpener()

    /** A result's more menus (SearchOpenClickListener): the office files' one and the PDFs' one. */
    @JvmField var fileMoreMenu: app.dialog2.FileMoreMenu? = null
    @JvmField var moreMenuDialog: app.dialog2.MoreMenuDialog? = null

    /** The search field, closed before a menu opens. */
    @JvmField var searchInput: EditText? = null

    fun prepareForDialog(activity: android.app.Activity) = beforeShowDialog(activity)

    /** The list's handler under the name the files' check (SearchPdfScanTask) posts its end to. */
    @JvmField
    val uiHandler: android.os.Handler = handler

    // The members the first commit's result list (app.print.SearchResultAdapter) and the office files' more menu
    // (SearchActionHandler) call on the screen.
    /** The results' adapter. */
    @JvmField var resultAdapter: app.print.SearchResultAdapter? = null
    /** The picker mode's action button (none on this screen) and the tool a picked result goes to. */
    @JvmField var actionButton: View? = null
    @JvmField var actionType: ListMode = ListMode.NORMAL

    /** The history the typed text goes to when a result is tapped: the view model's, kept under this screen's type. */
    inner class SearchHistory {
        fun save(text: String) {
            viewModel.addToHistory(text)
            viewModel.saveHistory(this@PdfSearchActivity, HISTORY_TYPE)
        }
    }
    @JvmField var searchHistory: SearchHistory? = SearchHistory()

    /** A tapped result opens as its tap on the list opens it. */
    fun openFile(file: FileItem) = openFile(file, false, false)

    /** The source a result's viewer is opened with. */
    @JvmField val openSession: String = SOURCE

    /** Asks a locked result's password (source names the asking step), then hands it to callback. */
    fun loadDocumentAsync(item: FileItem, source: String?, callback: app.pdfviewer.DialogCallbackBase) = showPasswordDialog(item, null, source, callback)

    // The picker mode's tools for a picked result, on the screens' tool steps.
    fun startMerge(file: FileItem) = MergePdfChooserActivity.start(this, pdf.merge.MergeItem(file, true, file.name ?: ""), SOURCE)
    fun startConvert(file: FileItem, type: Int) = if (type == 2) convertToExcel(file) else openPdfToWordPreview(file)
    fun startSplit(file: FileItem) = startSplitActivity(file)
    fun startUnlock(file: FileItem) = showRenameDialog(file)
    fun startLock(file: FileItem) = showSetPasswordDialog(file)
    fun startCompress(file: FileItem) = canAccessAll(null, file)
    fun startWithActivity(activityName: String?, file: FileItem) = canAccessAll(activityName, file)
    fun startPrint(file: FileItem) = (originalContext.getSystemService(PRINT_SERVICE) as android.print.PrintManager)
        .print(file.name ?: "", app.print.PdfPrintAdapter(file.path), null)
    /** To images: one image per page, or one long image. */
    fun startExtract(file: FileItem, longPic: Boolean, pages: Boolean) =
        pdf.reader.pdfviewer.pdfeditor.ui.act.convert.ConvertActivity.start(this, file.path, file.password, longPic)
    fun startWatermark(file: FileItem) = openWithMode(file, ListMode.WATERMARK.ordinal)
    fun startRotate(file: FileItem) = openPageManager(file)
}
