package pdf.reader.pdfviewer.pdfeditor.ui.act

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.pagesetting.PageManagerAdapter
import app.pdffiles.FileItem
import lib.editor.pdfeditor.ZjPDFCore
import model.file.FileEntry
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.split.SplitPdfManager
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils
import java.io.File

/**
 * Split PDF: the user picks pages of the file handed in; Split writes them as a new PDF (in the
 * folder handed in, or the app's Split folder) and lists the files written.
 */
class SplitPdfActivity : AppCompatActivity() {

    @JvmField var pdfFile: FileItem? = null
    @JvmField var source: String? = null
    @JvmField var entrySource: String? = null
    @JvmField var sourceLabel: String? = null
    @JvmField var folderPath: String? = null
    @JvmField var initialPage = 0
    @JvmField var selectedIndex = -1
    @JvmField var splitDone = false
    @JvmField var hasTracked = false
    @JvmField var progressDialog: Dialog? = null
    @JvmField var resultFiles: ArrayList<FileItem> = ArrayList()
    @JvmField var splitPdfManager: SplitPdfManager? = null
    /** The split's failure dialog (SplitErrorTask), made once and shown again. */
    @JvmField var failDialog: app.dialog2.OperateFailDialog? = null
    @JvmField var pdfCore: ZjPDFCore? = null
    @JvmField val handler = Handler(Looper.getMainLooper())
    @JvmField var isPaused = false
    @JvmField var pendingRefresh = false
    val contentView: android.view.View get() = findViewById(android.R.id.content)

    /** The files to write: a name and the zero-based pages of each; by default the pages picked. */
    @JvmField val entries: ArrayList<FileEntry> = app.cache.CacheManager.getFolderEntries()

    private val pageAdapter = PageManagerAdapter()
    private lateinit var resultList: LinearLayout

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_split_pdf)
        pdfFile = intent.getSerializableExtra(EXTRA_FILE) as FileItem?
        source = intent.getStringExtra(EXTRA_SOURCE)
        entrySource = source
        sourceLabel = source
        folderPath = intent.getStringExtra(EXTRA_FOLDER)
        // The files to write live in CacheManager's list: a new split starts with none.
        if (savedInstanceState == null) entries.clear()
        resultList = findViewById(R.id.split_results)
        val recycler = findViewById<RecyclerView>(R.id.split_preview_recycler)
        recycler.layoutManager = GridLayoutManager(this, 3)
        recycler.adapter = pageAdapter
        findViewById<TextView>(R.id.tv_continue).setOnClickListener { addPickedPages() }
        findViewById<android.view.View>(R.id.iv_back).setOnClickListener(app.callbacks3.ClickDispatcher2(this, 2))
        // Another file to split: the PDF picker (ViewActionHandler kind 2).
        findViewById<android.view.View>(R.id.split_choose_file).setOnClickListener { app.callbacks3.ViewActionHandler(this, 2).invoke(it) }
        val path = pdfFile?.path ?: return
        AppExecutors.getInstance().workerExecutor.execute {
            val core = ZjPDFCore(this, path)
            handler.post {
                if (isDestroyed) return@post core.onDestroy() // left while the file opened: onDestroy found no engine to close
                pdfCore = core
                pageAdapter.pdfCore = core // as the page manager hands it: the cells' pages are drawn from it
                pageAdapter.setPages(core.countPages())
            }
        }
    }

    fun isAlive(): Boolean = !isFinishing && !isDestroyed

    /** SplitErrorTask shows its dialogs only while the screen is up. */
    fun canShowFailDialog(): Boolean = isAlive()

    fun runTask(task: Runnable) {
        handler.post(task)
    }

    /** Hands the screen's result intent to [fill], then closes the screen with it. */
    fun runTask(fill: (Any?) -> Any?) {
        val data = Intent()
        fill(data)
        setResult(RESULT_OK, data)
        finish()
    }

    /** The pages picked on screen, zero-based, in order. */
    fun selectedPages(): List<Int> = pageAdapter.selectedIndices()

    /**
     * The picked pages become one more file of the split, and the files to write show in
     * SplitResultFragment (rename, remove, then its continue button splits).
     */
    fun addPickedPages() {
        val path = pdfFile?.path ?: return
        val pages = selectedPages()
        if (pages.isEmpty()) {
            Toast.makeText(this, R.string.split_pick_pages, Toast.LENGTH_SHORT).show()
            return
        }
        entries.add(FileEntry(System.currentTimeMillis(), File(path).nameWithoutExtension + "_split", path, pages))
        val shown = supportFragmentManager.findFragmentByTag(RESULTS_TAG)
        val transaction = supportFragmentManager.beginTransaction()
        if (shown == null) {
            transaction.add(android.R.id.content, app.split2.SplitResultFragment.newInstance(), RESULTS_TAG)
        } else {
            transaction.show(shown)
        }
        transaction.commitNow()
    }

    /** Writes the entries (or, with none set, the picked pages as one file). */
    fun startSplit() {
        val path = pdfFile?.path ?: return
        if (entries.isEmpty()) {
            val pages = selectedPages()
            if (pages.isEmpty()) {
                Toast.makeText(this, R.string.split_pick_pages, Toast.LENGTH_SHORT).show()
                return
            }
            entries.add(FileEntry(System.currentTimeMillis(), File(path).nameWithoutExtension + "_split", path, pages))
        }
        splitDone = false
        val outputDir = File(folderPath ?: FileUtils.resolvePath(SPLIT_FOLDER))
        splitPdfManager = SplitPdfManager(this, entries).also { it.split(path, outputDir) }
        // The wait while the files are written (callbacks3.FactoryAction kind 2); the result step cancels it.
        progressDialog = (app.callbacks3.FactoryAction(this, 2).invoke() as Dialog).also { it.show() }
    }

    /** Hands the files the split wrote to the code's SplitPdfSelectionCallback. */
    fun onSplitFinished(manager: SplitPdfManager) {
        val written = ArrayList(manager.filePaths.map { path ->
            val file = File(path)
            FileItem().also {
                it.name = file.name
                it.path = path
                it.filePath = path
                it.size = file.length()
                it.lastModified = file.lastModified()
            }
        })
        entries.clear()
        supportFragmentManager.findFragmentByTag(RESULTS_TAG)?.let {
            supportFragmentManager.beginTransaction().hide(it).commitNowAllowingStateLoss()
        }
        // The pages show again with none picked, as SplitPreviewFragment drops its picks when it shows again.
        app.repository.PageRepository.Selection.clearSelection()
        pageAdapter.notifyDataSetChanged()
        // The records database would hand the written files back to this callback (PdfRepository's
        // record list); its Room implementation is missing, so they go to it as written.
        app.callbacks3.SplitPdfSelectionCallback(this).onLoaded(written)
    }

    /** SplitPdfTask's result step shows the files here. */
    fun resultPresenter() = this

    /** Lists the files the split wrote under the title. */
    fun showEntityList(title: String, items: List<FileItem>) {
        setTitle(title)
        resultList.removeAllViews()
        val listener = app.callbacks3.SplitCallback(this)
        for (item in items) {
            resultList.addView(TextView(this).also {
                it.text = item.name
                it.setOnClickListener { listener.onItemSelected(item) }
            })
        }
    }

    override fun onPause() {
        super.onPause()
        isPaused = true
    }

    override fun onResume() {
        super.onResume()
        isPaused = false
        if (pendingRefresh) {
            pendingRefresh = false
            contentView.post(app.callbacks3.SplitPdfTask(this, 1))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The files listed live in CacheManager's list: a screen left for good takes its own with it.
        if (isFinishing) entries.clear()
        splitPdfManager?.cancel()
        progressDialog?.dismiss()
        // The engine is closed on the worker (app.ui.tasks.SwitchRunnable kind 4).
        if (pdfCore != null) AppExecutors.getInstance().workerExecutor.execute(app.ui.tasks.SwitchRunnable(this, 4))
    }

    /** Back leaves (IndexedLambda kind 3): the app when nothing of it is under this screen, else for the home screen. */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        app.adjust.IndexedLambda(this, 3).invoke()
    }

    /** Tells that the split could not run (the file could not be unlocked); the dialog's button runs [action]. */
    fun showFailure(action: Function0<*>) {
        val dialog = app.dialog2.OperateFailDialog(this, action = action)
        dialog.setContent(getString(R.string.split_failed), getString(R.string.split_fail_message))
        failDialog = dialog
        dialog.show()
    }

    companion object {
        const val EXTRA_FILE = "file"
        const val EXTRA_SOURCE = "source"
        const val EXTRA_FOLDER = "folder"
        const val SPLIT_FOLDER = "Split"
        const val RESULTS_TAG = "split_results"

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, item: FileItem, source: String?, folderPath: String? = null) {
            val intent = Intent(context, SplitPdfActivity::class.java)
                .putExtra(EXTRA_FILE, item)
                .putExtra(EXTRA_SOURCE, source)
                .putExtra(EXTRA_FOLDER, folderPath)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    /** The split's progress bar (ActionTask kind 1 sets it to 99 before the written files are scanned). */
    val progressView: android.widget.ProgressBar by lazy {
        android.widget.ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal).apply { max = 100 }
    }

    /** The files the next startDecryptTask unlocks, and who gets the copies (SwitchTask kind 1). */
    @JvmField var decryptFiles: List<*> = emptyList<Any>()
    @JvmField var decryptListener: pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask.DecryptListener? = null
    /** Run when the unlock is given up (SwitchTask kind 1 sets it: the screen closes with its result). */
    @JvmField var cancelCallback: Runnable? = null
    fun initDecryptState(files: List<*>, listener: pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask.DecryptListener) {
        decryptFiles = files
        decryptListener = listener
    }
    /** Writes unlocked copies of the files given to initDecryptState (less [exclude]) on the worker pool, as BaseDocumentActivity's. */
    fun startDecryptTask(source: String, extra: Any?, exclude: List<*>, single: Boolean) {
        val files = decryptFiles.filterIsInstance<FileItem>().filter { it !in exclude }
        AppExecutors.getInstance().workerExecutor.execute(pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask(this, files, object : pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask.DecryptListener {
            override fun onDecrypted(result: ArrayList<*>) { if (isAlive()) decryptListener?.onDecrypted(result) }
        }))
    }

    /** Leaving goes to the home when nothing of the app is under this screen (callbacks3.LayoutBinder kind 0). */
    fun shouldReturnHome(): Boolean = isTaskRoot
    /** Leaves with a result: [callback] fills the screen's intent, which goes back as the result. */
    fun exitWithCallback(callback: app.function.Callback) {
        callback.invoke(intent)
        setResult(RESULT_OK, intent)
        finish()
    }
    /** The split's kind of run as tracked (ViewActionHandler kind 2 sets it before the file picker opens). */
    @JvmField var actionType: String? = null

    /** Opens the PDF picker for the file to split (ViewActionHandler kind 2). */
    fun openFilePicker(multiple: Boolean, fromTools: Boolean) {
        pdf.reader.pdfviewer.pdfeditor.ui.act.PDFChooseActivity.Companion.start(this, app.cache.ListMode.PICK_FILE)
    }

    /** Where the split was asked from (analytics of the select-all control: ViewActionListener kind 2). */
    val sourceTag: String get() = source ?: ""
    /** The document's page count (0 while it opens). */
    val totalPages: Int get() = pdfCore?.countPages() ?: 0
    /** The page-picking tab, when the screen shows one (select all: ViewActionListener kind 2). */
    fun getPageFragment(): app.split2.SplitPreviewFragment? =
        supportFragmentManager.fragments.firstOrNull { it is app.split2.SplitPreviewFragment } as app.split2.SplitPreviewFragment?

    /** Where the split was opened from (IndexedLambda kind 3's Back compares it). */
    val launchSource: String? get() = intent.getStringExtra(EXTRA_SOURCE)
    /** Back closes the whole app when nothing of the app is under this screen (IndexedLambda kind 3). */
    fun shouldCloseApp(): Boolean = isTaskRoot
    /** Leaves for the home screen, [extras] adding the home intent's extras (IndexedLambda kind 3). */
    fun exitPage(extras: (Any?) -> Any?) = app.ui3.BaseActivity.exitToHome(this, extras)
}
