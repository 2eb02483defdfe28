package pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.os.Message
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.binding.PageManagerBinding
import androidx.lifecycle.MutableLiveData
import app.analytics2.TrackingHelper
import ads.request.StringDecoder
import app.cache.BitmapCache
import app.dialog2.DeleteDialog
import app.gate.FeatureGate
import app.pagemanager.DialogDismissListener
import app.history.PageManagerAction
import app.insets.isActivityAlive
import app.pagemanager.PageMoveTask
import app.operate.PageManagerTask
import app.repository.PageRepository
import app.support.StorageUtils
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity
import app.pagesetting.PageManagerAdapter
import app.pagesetup.PageSetup
import app.pdffiles.FileItem
import lib.editor.pdfeditor.ZjPDFCore
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs

/**
 * The page manager: shows a PDF's pages, moves (drag), deletes, inserts blank pages, rotates and
 * extracts them through ZjPDFCore, and saves the file in place. Its views are the first commit's
 * PageManagerBinding, its grid's adapter the one SubView kind 12 makes.
 */
class PDFPageManagerActivity : BasePageManagerActivity() {

    @JvmField var filePath: String? = null
    @JvmField var currentFile: FileItem? = null
    @JvmField var fromSource: String? = null
    @JvmField var folderPath: String? = null
    @JvmField val uiHandler = handler
    @JvmField var hasSaved = false
    @JvmField var saveStartTime = 0L
    @JvmField var isInserting = false
    @JvmField var isDeleting = false
    @JvmField var deleteDialog: DeleteDialog? = null
    @JvmField var isSaving = false
    @JvmField var refreshing = false
    @JvmField var saveSucceeded = false
    @JvmField var savedOnce = false
    @JvmField var storageUtils: StorageUtils? = null
    /** Names of the edits made since the screen opened (reported once a save succeeds). */
    @JvmField var editRecords: ArrayList<String>? = ArrayList()
    /** What the screen showed before a save took it over: save button enabled, select-all row shown. */
    @JvmField var uiState: BooleanArray = booleanArrayOf(false, true)
    /** The pages to redraw when the grid refreshes (null: all). */
    @JvmField val refreshPayload = MutableLiveData<ArrayList<BitmapCache>>()
    @JvmField val savedMessageWhat = 1
    @JvmField val logTag = "PDFPageManager"

    /** The grid's adapter with its move, tap and load callbacks (app.ixmeren.SubView kind 12). */
    val adapter by lazy { app.ixmeren.SubView(this, 12).invoke() as PageManagerAdapter }
    private lateinit var pageCountText: TextView
    /** The screen's views, found in activity_pdf_page_manager by app.callbacks3.LayoutBinder's page-manager kind. */
    val binding by lazy { app.callbacks3.LayoutBinder(this, 9).invoke() as PageManagerBinding }

    fun pageAdapter(): PageManagerAdapter = adapter

    fun pageBinding(): PageManagerBinding = binding

    fun selectionViewModel(): PageRepository.Selection = PageRepository.Selection

    /** A save, insert or delete is running, or the file isn't open yet. */
    fun isBusy(): Boolean = pdfCore == null || isSaving || isInserting || isDeleting

    fun isAllSelected(): Boolean = adapter.items.isNotEmpty() && adapter.items.all { it.selected }

    fun trackEvent(name: String) {
        editRecords?.add(name)
        TrackingHelper.logRaw(this, name)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        PageRepository.Selection.clearSelection()
        // The picked pages' count, the select-all box and the bar follow the picks (ActionLambda kind 13); the cells' marks are drawn again.
        PageRepository.Selection.selectedPages.observe(this) {
            app.font.ActionLambda(this, 13).invoke(it)
            app.tasks.ViewActionRunnable(adapter, 11).run()
        }
        currentFile = intent.getSerializableExtra(EXTRA_FILE) as FileItem?
        fromSource = intent.getStringExtra(EXTRA_SOURCE)
        folderPath = intent.getStringExtra(EXTRA_FOLDER)
        filePath = currentFile?.path
        pageCountText = findViewById(R.id.tv_pages)
        val recycler: RecyclerView = binding.recyclerView
        recycler.layoutManager = GridLayoutManager(this, 3)
        recycler.adapter = adapter
        ItemTouchHelper(object : ItemTouchHelper.SimpleCallback(
            ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0
        ) {
            override fun onMove(rv: RecyclerView, from: RecyclerView.ViewHolder, to: RecyclerView.ViewHolder): Boolean {
                adapter.onItemMovedListener?.onPageMoved(from.bindingAdapterPosition, to.bindingAdapterPosition)
                return true
            }

            override fun onSwiped(holder: RecyclerView.ViewHolder, direction: Int) {}

            // While a page is dragged the grid's scroll bar is held (ViewActionRunnable kind 14); dropped, it shows again (PageInsertTask's last kind).
            override fun onSelectedChanged(holder: RecyclerView.ViewHolder?, actionState: Int) {
                super.onSelectedChanged(holder, actionState)
                if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) app.tasks.ViewActionRunnable(this@PDFPageManagerActivity, 14).run()
            }

            override fun clearView(rv: RecyclerView, holder: RecyclerView.ViewHolder) {
                super.clearView(rv, holder)
                app.pagemanager.PageInsertTask(2, this@PDFPageManagerActivity).run()
            }
        }).attachToRecyclerView(recycler)
        binding.ivIcon1.setOnClickListener(app.callbacks3.ClickDispatcher2(this, 16)) // back: asks first after a change
        binding.tvTitle.setOnClickListener(app.callbacks3.PdfOptionClickListener(this, 16)) // save
        binding.llBottom.setOnClickListener(app.pagemanager.PageActionClickListener(0, this)) // select all
        binding.dividerA.setOnClickListener(app.callbacks3.ViewActionListener(this, 17)) // delete
        binding.dividerB.setOnClickListener { extractPages() }
        binding.dividerC.setOnClickListener(app.ixmeren.MultiClickListener(this, 20)) // the insert menu
        binding.llHeader.setOnClickListener(app.ixmeren.ViewClickDispatcher(this, 11)) // insert blank pages
        binding.dividerE.setOnClickListener(app.pagemanager.PageActionClickListener(1, this)) // page size
        binding.dividerF.setOnClickListener(app.listeners2.ClickListener(this, 17)) // rotate
        binding.selectionBar.tipsCloseIv.setOnClickListener(app.dialogs.ClickHandler(this, 20))
        binding.selectionBar.rootView.visibility = if (AppPrefs.getBoolean(this, AppPrefs.PAGE_MANAGER_TIP_KEY, true)) View.VISIBLE else View.GONE
        binding.ivIcon4.setOnClickListener { binding.clMain.visibility = View.GONE }
        binding.tvD.setOnClickListener { extractedFile?.let { app.pdf.actions.DocumentOpener.open(this, it.path, it, 0, fromSource) } }
        binding.tvE.setOnClickListener { app.support.ShareHelper.shareFile(this, extractedFile) }
        val path = filePath ?: return
        AppExecutors.getInstance().singleThreadExecutor.execute {
            val core = ZjPDFCore(this, path)
            // A locked file comes with the password its opener asked for (BasePdfActivity.openPageManager).
            currentFile?.password?.let { core.authenticatePassword(it) }
            handler.post {
                if (isDestroyed) return@post core.onDestroy() // left while the file opened: onDestroy found no engine to close
                pdfCore = core
                adapter.pdfCore = core
                adapter.setPages(core.countPages())
                pageItems.clear(); pageItems.addAll(adapter.items)
                PageRepository.pages.value = adapter.items
                PageManagerTask(0, 1, this).run() // the grid and its count shown, the loading bar gone
                updateEditState(false, false)
            }
        }
    }

    fun refreshPageCount() {
        pageCountText.text = getString(R.string.page_manager_page_count, adapter.items.size)
    }

    /** Moves page from to index to (both zero-based): on the screen now, in the engine after. */
    fun movePage(from: Int, to: Int) {
        if (from == to || from !in adapter.items.indices || to !in adapter.items.indices) return
        adapter.moveItem(from, to)
        updateEditState(true, false)
        AppExecutors.getInstance().singleThreadExecutor.execute(PageMoveTask(from, to, this))
    }

    /** Deletes the given zero-based pages; the engine's history records them as one edit. */
    fun deletePages(pages: List<Int>) {
        if (pdfCore == null || pages.isEmpty() || pages.size >= adapter.items.size || isDeleting) return
        isDeleting = true
        AppExecutors.getInstance().singleThreadExecutor.execute { removePages(pages) }
    }

    /**
     * The delete step, on a worker thread with [isDeleting] set (listeners2.ActionRunnable kind 13's
     * step): the pages go from the engine, then from the list; isDeleting is cleared when it ends.
     */
    fun removePages(pages: List<Int>) {
        val core = pdfCore
        val sorted = pages.sorted()
        if (core == null || sorted.isEmpty() || sorted.size >= adapter.items.size) {
            isDeleting = false
            return
        }
        if (core.deletePage(sorted.toIntArray())) {
            core.addPageManagerAction(PageManagerAction().also {
                it.type = 2
                it.pages = sorted
            })
            if (isActivityAlive(this)) {
                handler.post {
                    PageRepository.Selection.clearSelection()
                    adapter.removeItems(sorted)
                    refreshPageCount()
                    updateEditState(true, false)
                    isDeleting = false
                }
            }
        } else {
            isDeleting = false
        }
    }

    /**
     * Writes the edits back to the file: the saving overlay shows, then PdfActionClickListener kind 20 runs the save
     * on the page thread (PageSaveTask, then SaveFinishedTask on this thread).
     */
    fun save() {
        val core = pdfCore ?: return
        if (isBusy()) return
        saveStartTime = System.currentTimeMillis()
        core.setSavingPdf(true)
        uiState = booleanArrayOf(binding.tvTitle.isEnabled, binding.llBottom.visibility == View.VISIBLE)
        binding.tvTitle.isEnabled = false
        binding.flAnim.visibility = View.VISIBLE
        app.callbacks3.PdfActionClickListener(this, 20).onClick(binding.tvTitle)
    }

    /** The extracted file, once stored (the extract-success panel opens and shares it). */
    @JvmField var extractedFile: FileItem? = null

    /** Extract: the picked pages, in page order, are written to a new PDF on the page thread (app.ui.tasks.DispatchTask kind 13). */
    fun extractPages() {
        val pages = adapter.selectedIndices()
        if (isBusy() || pages.isEmpty()) return
        executor.execute(app.ui.tasks.DispatchTask(13, this, ArrayList(pages)))
    }

    /** The extracted file was stored (ExportCallback's message): the extract-success panel shows it. */
    override fun onMessage(msg: Message): Boolean {
        if (msg.what != savedMessageWhat) return false
        val file = msg.obj as FileItem
        extractedFile = file
        binding.tvC.text = file.name
        binding.clMain.visibility = View.VISIBLE
        return true
    }

    /** Called on the save thread once the engine has written the file (mode 2 passes true). */
    fun onSaveDone(success: Boolean) {
        val file = currentFile
        if (success && file != null) file.unsaved = false
    }

    /**
     * Pages changed (the page-size panel's TaskRunnable kind 10, on the worker; Rotate): the panel's change is recorded
     * and its pages drawn again (UiUpdateTask's page-manager kind), else the picked pages are drawn again (UiTaskRunner
     * kind 9); the file counts as edited.
     */
    override fun onPagesReady(pages: List<Int>) = runOnUiThread {
        val panel = supportFragmentManager.fragments.filterIsInstance<app.callbacks4.PageSettingFragment>().firstOrNull()
        if (panel != null) app.callbacks2.UiUpdateTask(3, panel.pageSize, panel.pageColor, this, ArrayList(pages)).run()
        else app.callbacks3.UiTaskRunner(9, PageRepository.Selection.currentSelection(), this).run()
        updateEditState(true, false)
    }

    fun restoreUiState(state: BooleanArray) {
        binding.tvTitle.isEnabled = state[0]
        binding.llBottom.visibility = if (state[1]) View.VISIBLE else View.GONE
    }

    /** After an edit the save button lights up; after a save it dims until the next edit. */
    fun updateEditState(edited: Boolean, saving: Boolean) {
        currentFile?.unsaved = edited
        binding.tvTitle.isEnabled = edited && !saving
        binding.tvTitle.alpha = if (edited && !saving) 1f else 0.3f
    }

    fun updateToolbar() {
        refreshPageCount()
    }

    /** Shows the select-all box checked when every page is picked. */
    fun updateActionBar() {
        binding.cbSelect.isChecked = isAllSelected()
    }

    fun scrollToPage(index: Int) {
        if (index in adapter.items.indices) binding.recyclerView.scrollToPosition(index)
    }

    fun exitAfterSave() {
        finish()
    }

    fun continueAfterSave(saved: Boolean) {
        hasSaved = saved
    }

    /** Opens the saved file in the viewer and closes the page manager. */
    fun openAfterSave() {
        val path = filePath ?: return
        startActivity(Intent(this, PDFPreviewActivity::class.java).putExtra(PDFPreviewActivity.EXTRA_PATH, path))
        finish()
    }

    /** The save was skipped for lack of free storage. */
    fun onSaveFailed() {
        Toast.makeText(this, R.string.pdf_pagemanager_savepdf_no_space, Toast.LENGTH_SHORT).show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The engine is closed on the page thread, after the edits queued there (app.ui.tasks.ActionTask kind 11).
        if (pdfCore != null) executor.execute(app.ui.tasks.ActionTask(this, 11))
    }

    /** The pages as the engine has them after the last load or edit (app.operate.PageManagerTask shows them). */
    @JvmField val pageItems = ArrayList<BitmapCache>()

    /** Shows the given pages in the grid. */
    fun updatePages(items: List<BitmapCache>) {
        if (items !== adapter.items) { adapter.items.clear(); adapter.items.addAll(items) }
        adapter.notifyDataSetChanged()
        refreshPageCount()
    }

    /** Shows or hides the loading overlay. */
    fun updateLoadingState(loading: Boolean, indeterminate: Boolean) {
        binding.flAnim.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /** After an edit of id 1 the file counts as edited. */
    fun afterPrimaryAction() = updateEditState(true, false)

    /** After an edit of id 5 the file counts as edited and the grid shows its last page. */
    fun afterSecondaryAction() {
        updateEditState(true, false)
        scrollToPage(adapter.items.size - 1)
    }

    companion object {
        const val EXTRA_FILE = "file"
        const val EXTRA_SOURCE = "source"
        const val EXTRA_FOLDER = "folder"

        /**
         * The setup of the blank pages to insert (size, count, rotation...). Nothing in the build
         * chooses one (the insert sheet is missing), so each insert gets a fresh one and PageInsertTask
         * sizes it like the page before; one kept setup held the first insert's size for every later one.
         */
        @JvmStatic
        fun getPageSetup(): PageSetup = PageSetup()

        @JvmStatic
        @JvmOverloads
        fun start(context: Context, item: FileItem, source: String?, folderPath: String? = null) {
            val intent = Intent(context, PDFPageManagerActivity::class.java)
                .putExtra(EXTRA_FILE, item)
                .putExtra(EXTRA_SOURCE, source)
                .putExtra(EXTRA_FOLDER, folderPath)
            if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }

        @JvmStatic
        fun start(context: Context, source: String?, item: FileItem) = start(context, item, source, null)

        @JvmStatic
        fun toIntArray(list: List<Int>): IntArray = list.toIntArray()
    }

    /** After the picked pages change (ActionLambda kind 13): the select-all box and the save button follow them. */
    fun updateSelectAllState() = updateActionBar()

    fun updateActionButtons() {
        binding.tvTitle.isEnabled = currentFile?.unsaved == true
    }

    /** Logs a click of the page manager's bar (ClickDispatcher2 kind 16). */
    fun trackClick(label: String) = app.analytics2.TrackingHelper.logRaw(this, label)

    /** Asks before leaving with unsaved edits ([type] 3: back); OK leaves without saving. */
    fun showConfirmDialog(type: Int, message: String) {
        androidx.appcompat.app.AlertDialog.Builder(this).setMessage(message)
            .setPositiveButton(android.R.string.ok) { _, _ -> exitPageManager(false) }
            .setNegativeButton(android.R.string.cancel, null).show()
    }

    /** Closes the page manager; [saved] tells whether the edits were written. */
    fun exitPageManager(saved: Boolean) {
        hasSaved = saved
        finish()
    }

    /** The thread the page edits are written on (PdfActionClickListener kind 20). */
    val executor: java.util.concurrent.Executor
        get() = pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors.getInstance().singleThreadExecutor

    /** The main-thread handler (the base's), under the name the page refresh (RefreshPagesTask) posts to. */
    val mainHandler: android.os.Handler get() = handler

    /** Shows the loading bar while a load runs; a finished refresh takes it off the queue. */
    @JvmField val loadingRunnable = Runnable { updateLoadingState(true, true) }

    /** The page lists the grid shows and picks from (PageRepository's). */
    val viewModel get() = PageRepository.Selection

    /** The grid's scroll state kept over a reload, and the page to go back to; the first load scrolls nowhere. */
    @JvmField var listState: android.os.Parcelable? = null
    @JvmField var savedPosition = 0
    @JvmField var hasLoadedOnce = false

    /** After the pages are (re)loaded: the select-all box follows the picked pages. */
    fun updateSelectionState(selected: Int, allSelected: Boolean) {
        binding.cbSelect.isChecked = allSelected
    }

    fun updateBottomBar() = updateActionButtons()

    /** Whether an edit or a save is running (the page-size step waits for none). */
    fun isProcessing(): Boolean = isBusy()

    /** Whether the file was edited since it was opened or saved (the save button follows it). */
    var hasChanges: Boolean
        get() = currentFile?.unsaved == true
        set(value) = updateEditState(value, false)

    /** An undo of the page list runs (UiTaskRunner kind 8 clears it when the grid has followed). */
    @JvmField var isOperating = false

    /** The grid's page drawings: a removed page's is let go, inserted pages' cells are drawn (their drawings load as they bind). */
    inner class PageThumbnails {
        fun cancelThumbnail(page: BitmapCache) {
            page.currentBitmap = null
        }

        fun loadThumbnails(pages: List<BitmapCache>) {
            for (page in pages) adapter.notifyItemChanged(page.index)
        }
    }

    private val thumbnails = PageThumbnails()

    fun getThumbnailLoader(): PageThumbnails = thumbnails

    /** The pages changed (an undo removed or moved some): the count follows and the file counts as edited. */
    fun onPagesChanged() {
        refreshPageCount()
        updateEditState(true, false)
    }

    fun onPagesInserted() = onPagesChanged()
    /** Marks pages being inserted (ViewClickHandler's insert-menu picks), so isBusy() holds off other edits. */
    fun setBusy(busy: Boolean) { isInserting = busy }
    /** The selected pages written to a new file (app.ui.tasks.DispatchTask kind 13): when that started, the new file, its
     *  page count, the starts since cancelled, the message a cancel sends, its progress in percent. */
    @JvmField var mergeStartTime = 0L
    @JvmField var outputFile: java.io.File? = null
    @JvmField var pageCount = 0
    @JvmField val cancelledTasks = HashSet<Long>()
    @JvmField val cancelMessage = 2
    @JvmField var mergeProgress = 0
    /** The open file's password, its id (DispatchTask kind 14 names it in the file-updated event). */
    val password: String? get() = currentFile?.password
    val sourceId: Long get() = currentFile?.id ?: 0L

    fun updateProgress(value: Int) {
        mergeProgress = value
    }

    /** The new file could not be written: it goes, and the user is told. */
    fun onMergeFailed(error: Throwable?) {
        outputFile?.delete()
        runOnUiThread { Toast.makeText(this, R.string.merge_failed, Toast.LENGTH_SHORT).show() }
    }

    /**
     * Hears the new file's copy into public storage: done, it is at 100 percent and goes to ExportCallback (the
     * records database would hand it back there; its Room implementation is missing, so it goes as written); failed, as onMergeFailed.
     */
    class SaveCallback(@JvmField val activity: PDFPageManagerActivity, @JvmField val pages: java.util.ArrayList<*>, @JvmField val startTime: Long) :
        app.storage.ImageBindListener {
        override fun onStart(fileName: String?) {}
        override fun onComplete(fileName: String?) {
            activity.runOnUiThread { activity.updateProgress(100) }
            val file = java.io.File(fileName ?: return)
            val item = FileItem().also { it.name = file.name; it.path = file.path; it.filePath = file.path; it.size = file.length(); it.lastModified = file.lastModified() }
            app.pagemanager.ExportCallback(file.path, item, activity, startTime).onLoaded(arrayListOf())
        }
        override fun onError(error: Throwable?) { activity.onMergeFailed(error) }
    }

    /** The engine changed the pages (PageManagerStateListener): the count and the save button follow. */
    fun refreshPages(edited: Boolean, saving: Boolean) {
        refreshPageCount()
        updateEditState(edited, saving)
    }

    /** Picks the page at [index] (listeners2.ActionClickListener2 kind 13). */
    fun selectPage(index: Int) { adapter.items.getOrNull(index)?.let { PageRepository.Selection.selectPages(listOf(it)) } }

    /** What scrolls the page list (ActionHandler kind 9): the screen itself. */
    val pageController: PDFPageManagerActivity? get() = this
    /** The save button (PdfOptionClickListener kind 16): the edits are written back ([confirm]: asked from the bar). */
    fun saveChanges(confirm: Boolean) = save()
    /** The insert menu closed (MultiClickListener kind 20): the pages' picked marks are drawn again. */
    fun refreshSelection(redraw: Boolean) {
        if (redraw) adapter.notifyDataSetChanged()
    }
    /** The pages as the grid lists them (SubView kind 12 builds an adapter over them). */
    fun getPageList(): List<BitmapCache> = pageItems

    /** Logs a control's step (the delete control: ViewActionListener's page-manager kind). */
    fun logEvent(label: String) = trackClick(label)
    /** Shows [dialog] over the pages (the delete prompt). */
    fun showDialog(dialog: android.app.Dialog?) { dialog?.show() }
    /** A step waits for storage access (pendingAction 1), asked for (waitingForPermission); UiCallbackAdapter hears the answer. */
    @JvmField var waitingForPermission = false
    @JvmField var pendingAction = 0
    @JvmField var pendingStep: Runnable? = null

    /** Access given: the step that waited runs. */
    fun runPendingAction(fromResult: Boolean) {
        pendingAction = 0
        pendingStep?.also { pendingStep = null }?.run()
    }
}
