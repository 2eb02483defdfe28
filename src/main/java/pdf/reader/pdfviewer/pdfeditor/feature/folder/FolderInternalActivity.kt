package pdf.reader.pdfviewer.pdfeditor.feature.folder

import android.app.Activity
import app.insets.hideKeyboard
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import app.pdf.actions.BaseDocumentActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.analytics2.TrackingHelper
import app.dialog2.DeleteConfirmDialog
import app.dialog2.OperateFailDialog
import app.dialog2.SortDialog
import app.model2.LayoutConfig
import app.support.FileSorter
import app.dialog3.BaseBindingDialog
import app.filelist.FileListAdapter as BaseFileListAdapter
import app.filewatch.FileListObserver
import app.filewatch.FileScanner
import ads.banner.FolderInternalBannerAdController
import app.folder.listener.AdShowListener
import app.folder.listener.DialogDismissTask
import app.folder.listener.TimerStartTask
import app.dialogs.MovingProgressDialog
import app.folder.listener.FolderActionListener
import app.folder.listener.FolderResultListener
import app.folder.listener.FolderUpdateCallback
import app.folder.listener.LayoutChangeListener
import app.folder.listener.PathResolveTask
import app.folder.listener.ViewStateUpdater
import app.pdf.actions.DocumentOpener
import app.pdffiles.FileItem
import app.support.ToastUtil
import folder.adapter.FileListAdapter
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfAndFolderSearchActivity
import pdf.reader.pdfviewer.pdfeditor.ui.myview.FolderPathView
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils2
import java.io.File

/**
 * The folder screen: the files of one folder (its path in EXTRA_FOLDER_PATH), opened from the home
 * list, the search screens and the tools. Its modes are ViewStateUpdater's: 0 browse, 1 selection,
 * 2 operation (a file handed in by the home menu's move item is moved into the folder shown), 3 pick.
 */
class FolderInternalActivity : BaseDocumentActivity(), BaseFileListAdapter.FileActionListener, SortDialog.SortListener {

    @JvmField
    var folderPath: String? = null
    @JvmField
    var currentPath: String? = null
    @JvmField
    var source: String = ""
    @JvmField
    var openMode = 0
    /** The folder's pop-up menu and where it was shown (PopupOffsetAnimator slides it from there). */
    @JvmField
    var popupWindow: PopupWindow? = null

    /** The new-folder guide bubble (made by the still-excluded TaskRunnable, over the add button). */
    @JvmField
    var guidePopup: PopupWindow? = null

    /** A touch outside the guide bubble (its TouchHandler kind 2) closes it. */
    fun onTouchOutside() {
        guidePopup?.dismiss()
        guidePopup = null
    }
    @JvmField
    var popupX = 0
    @JvmField
    var popupY = 0
    /** The folder a new folder is made in (the one shown when it was asked for). */
    @JvmField
    var parentPath: String? = null
    /** Set while a folder is being made, so a second request waits for the first. */
    @JvmField
    var creatingFolder = false
    @JvmField
    var operationRunning = false
    /** The name dialog of a new folder, closed once the folder is made. */
    @JvmField
    var createFolderDialog: BaseBindingDialog<*>? = null
    @JvmField
    var pathView: FolderPathView? = null
    @JvmField
    var fileAdapter: FileListAdapter? = null

    /** The screen's mode (ViewStateUpdater): 0 browse, 1 selection, 2 operation, 3 pick. */
    @JvmField
    var viewMode = 0
    @JvmField
    var filesLoaded = false
    @JvmField
    var folderEmpty = false
    @JvmField
    var browseGroup: Group? = null
    @JvmField
    var selectionGroup: Group? = null
    @JvmField
    var operationGroup: Group? = null
    @JvmField
    var headerView: View? = null
    @JvmField
    var browseBar: View? = null
    @JvmField
    var selectionBar: View? = null
    @JvmField
    var operationBar: View? = null
    @JvmField
    var pickBar: View? = null
    @JvmField
    var firstSelectionAction: View? = null
    @JvmField
    var secondSelectionAction: View? = null
    @JvmField
    var thirdSelectionAction: View? = null
    @JvmField
    var fourthSelectionAction: View? = null
    /** The empty folder's cards (list mode) and its plain empty line (the other modes), from their stubs. */
    @JvmField
    var emptyCardsStub: ViewStub? = null
    @JvmField
    var emptyListStub: ViewStub? = null
    @JvmField
    var emptyCardsInflated = false
    @JvmField
    var emptyListInflated = false
    @JvmField
    var emptyStateShouldScroll = true
    @JvmField
    var emptyCardsView: View? = null
    @JvmField
    var emptyListView: LinearLayout? = null
    @JvmField
    var emptyTextView: TextView? = null
    @JvmField
    var addFromAppLayout: ConstraintLayout? = null
    @JvmField
    var addFromDeviceLayout: ConstraintLayout? = null
    @JvmField
    var addFromImageLayout: ConstraintLayout? = null
    @JvmField
    var processDialog: DeleteConfirmDialog? = null
    @JvmField
    var failDialog: OperateFailDialog? = null
    @JvmField
    var bottomSheetDialog: app.dialog3.BaseBottomSheetDialog<*>? = null
    /** What a running save or scan was doing, cleared when it reports. */
    @JvmField
    var pendingOperation: String? = null
    @JvmField
    val handler = Handler(Looper.getMainLooper())

    /** The files of a move (the operation mode) and the folder they came from. */
    @JvmField
    var moveItems: ArrayList<FileItem>? = null
    @JvmField
    var moveSourcePath: String? = null
    @JvmField
    var moveSourceName: String? = null
    /** Set while a move runs, so a second tap waits for the first. */
    @JvmField
    var isOperating = false
    /** The move's progress dialog (TimerStartTask makes it once) and when the move started. */
    @JvmField
    var movingDialog: MovingProgressDialog? = null
    @JvmField
    var movingStartTime = 0L
    /** The sort sheet (FolderConvertActionHandler kind 0 opens it on the list's sort state). */
    @JvmField
    var sortDialog: SortDialog? = null
    /** The banner's container, shown once an ad is on screen (app.folder.listener.AdShowListener). */
    @JvmField
    var adContainer: View? = null

    /** A file renamed or moved on another screen (the viewer's more menu...): the scanner's report lists the folder again (FolderUpdateCallback kind 0). */
    @JvmField
    val fileObserver: FileListObserver = object : FileListObserver() {
        override fun onFilesChanged(files: ArrayList<FileItem>) {
            FolderUpdateCallback(this@FolderInternalActivity, 0).invoke(files)
        }

        override fun onFileChanged(file: FileItem) {}
    }

    /** The base sets this layout, then runs initData and initViews. */
    override fun getLayoutResId(): Int = R.layout.activity_folder

    /** Reads the folder (or, to move, the file) the screen is handed. */
    override fun initData() {
        folderPath = intent.getStringExtra(EXTRA_FOLDER_PATH)
        source = intent.getStringExtra(EXTRA_SOURCE) ?: ""
        openMode = intent.getIntExtra(EXTRA_MODE, 0)
        if (openMode == MODE_OPERATION && folderPath != null && File(folderPath!!).isFile) {
            // The home menu's move item hands in the file: it moves into the folder chosen here,
            // starting from its own folder.
            val file = File(folderPath!!)
            moveItems = arrayListOf(FileItem().apply { path = file.absolutePath; name = file.name })
            moveSourcePath = file.parent
            moveSourceName = sourceName()
            folderPath = file.parent
        }
        currentPath = folderPath
    }

    override fun initViews() {
        title = nameOf(folderPath)
        pathView = findViewById(R.id.folder_path_view)
        pathView?.resultListener = FolderResultListener(this)
        browseGroup = findViewById(R.id.folder_browse_group)
        operationGroup = findViewById(R.id.folder_operation_group)
        headerView = findViewById(R.id.folder_path_view)
        operationBar = findViewById(R.id.folder_operation_bar)
        emptyCardsStub = findViewById(R.id.folder_empty_cards_stub)
        emptyListStub = findViewById(R.id.folder_empty_list_stub)
        findViewById<View>(R.id.folder_move_here).setOnClickListener { startMove() }
        findViewById<View>(R.id.folder_move_cancel).setOnClickListener { finish() }
        findViewById<View>(R.id.folder_create).setOnClickListener { showCreateFolderDialog() }
        findViewById<View>(R.id.folder_search).setOnClickListener { app.folder.listener.FolderSearchActionHandler(this, 2).invoke(it) }
        findViewById<View>(R.id.folder_more).setOnClickListener { app.folder.listener.ActivityClickListener(this, 0).invoke(it) }
        findViewById<View>(R.id.folder_back).setOnClickListener(app.callbacks3.PdfActionClickListener(this, 23))
        // the folder's name, sized to its room (UiTaskRunner kind 12)
        val titleText = findViewById<TextView>(R.id.folder_title).also { it.text = nameOf(folderPath) }
        handler.post(app.callbacks3.UiTaskRunner(12, this, Z5.FolderBinding(findViewById(R.id.folder_container), titleText)))
        selectionBar = findViewById(R.id.folder_selection_bar)
        findViewById<View>(R.id.folder_selection_cancel).setOnClickListener { cancelSelection() }
        findViewById<View>(R.id.folder_selection_delete).setOnClickListener { app.callbacks3.ViewActionHandler(this, 10).invoke(it) }
        // the add control opens the add sheet; the first time, its guide bubble points at it (TaskRunnable kind 13)
        val add = findViewById<View>(R.id.folder_add)
        add.setOnClickListener { app.folder.listener.FolderBottomActionHandler(this, 2).invoke(it) }
        if (pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs.getInstance().prefs.getBoolean(pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs.KEY_FOLDER_ADD_GUIDE, true)) add.post(app.task2.TaskRunnable(13, this, add))
        fileAdapter = FileListAdapter(this, this).also { it.setListener(FolderActionListener(this, 0)) }
        findViewById<RecyclerView>(R.id.folder_rv).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = fileAdapter
            it.addOnLayoutChangeListener(LayoutChangeListener(this))
        }
        setMode(if (moveItems != null) MODE_OPERATION else 0)
        // The folder banner: loaded on resume through AdManager, its container shown once an ad is on screen.
        val adFrame = findViewById<FrameLayout>(R.id.folder_ad_container)
        adContainer = adFrame
        lifecycle.addObserver(FolderInternalBannerAdController(this, adFrame, AdShowListener(this)))
        FileScanner.instance.addObserver(fileObserver)
    }

    override fun onDestroy() {
        FileScanner.instance.deleteObserver(fileObserver)
        super.onDestroy()
    }

    /** Shows the screen in mode (ViewStateUpdater): 0 browse, 1 selection, 2 operation, 3 pick. */
    fun setMode(mode: Int) {
        viewMode = mode
        ViewStateUpdater(this, mode, true).run()
    }

    /** Makes a folder named name in the folder shown (PathResolveTask, then PathApplyTask on the main thread). */
    fun createFolder(name: String, showResult: Boolean) {
        if (creatingFolder) return
        creatingFolder = true
        operationRunning = true
        parentPath = currentPath
        AppExecutors.getInstance().backgroundExecutor.execute(PathResolveTask(this, name, showResult))
    }

    /** The folder's files and folders as list entries: folders first (each with its FileInfo), then files, each by name. */
    fun toFileItems(files: List<File>?): ArrayList<FileItem> {
        val items = ArrayList<FileItem>()
        for (child in (files ?: emptyList()).sortedWith(compareBy<File>({ !it.isDirectory }, { it.name.lowercase() }))) {
            items.add(FileItem().apply {
                this.path = child.absolutePath
                name = child.name
                size = child.length()
                lastModified = child.lastModified()
                if (child.isDirectory) info = FileUtils2.getFolderInfo(child.absolutePath)
            })
        }
        return items
    }

    /** Lists the folder shown: its folders first, then its files, each by name. */
    fun refreshFolder() {
        val path = currentPath ?: return
        pathView?.setPath(path)
        filesLoaded = true
        fileAdapter?.setFiles(toFileItems(FileUtils2.listItems(path)))
    }

    fun loadFiles() = refreshFolder()

    /** The sort sheet's choice (FileSorter: 1 name, 2 date, 4 size): the folder listed again in that order, folders first. */
    override fun onSortChanged(config: LayoutConfig?, position: Int) {
        val path = currentPath ?: return
        val (folders, files) = toFileItems(FileUtils2.listItems(path)).partition { it.isDirectory() }
        val sorted = ArrayList<FileItem>()
        for (group in listOf(ArrayList(folders), ArrayList(files))) {
            when (config?.getColumnCount()) {
                1 -> FileSorter.sortByName(config, group)
                2 -> FileSorter.sortByDate(config, group)
                4 -> FileSorter.sortBySize(config, group)
            }
            sorted.addAll(group)
        }
        fileAdapter?.setFiles(sorted)
    }

    /** A message from a selection step (FolderConvertActionHandler's share check) as a toast. */
    fun showMessage(message: String) {
        ToastUtil.showIconToast(this, message, null)
    }

    fun reloadFiles() = refreshFolder()

    /** The mode's views are set (ViewStateUpdater); selection mode's rows show their checks. */
    fun prepareSelectionMode() {
        fileAdapter?.showEmptyState()
    }

    fun prepareOperationMode() {}

    fun preparePickMode() {}

    fun updateSelectionActions() {}

    fun updatePickBar() {}

    /** The operation bar's move button waits until the folder shown differs from where the files are. */
    fun updateOperationBar() {
        findViewById<View>(R.id.folder_move_here)?.isEnabled = currentPath != moveSourcePath
    }

    /** Leaving browse mode lists the folder again under the new mode's rules. */
    fun leaveBrowseMode() {
        refreshFolder()
    }

    fun onModeChanged() {
        if (viewMode == MODE_OPERATION) updateOperationBar()
    }

    /** The list's height follows the bars: nothing to recompute for the plain list. */
    fun adjustLayout() {}

    /** Ends the selection and goes back to browsing. */
    fun cancelSelection() {
        fileAdapter?.clearSelection()
        setMode(0)
    }

    fun logPageEvent(event: String, value: String) {
        TrackingHelper.logIfValid(this, event, value)
    }

    /** Opens the file picker for the folder (the home screen's picker, in the tool's mode named). */
    fun launchPicker(mode: String) {
        startActivity(Intent(this, pdf.reader.pdfviewer.pdfeditor.ui.act.PDFChooseActivity::class.java).putExtra(EXTRA_FOLDER_PATH, currentPath))
    }

    fun launchImport() = launchPicker("")

    /** A failed save or scan: a toast with the error, and its tracking event. */
    fun showError(error: Throwable, event: String, log: Boolean) {
        if (log) TrackingHelper.logIfValid(this, event, error.message ?: "")
        ToastUtil.showIconToast(this, error.message ?: "", null)
    }

    /** Where toasts go: above the bottom of the screen. */
    fun getToastOffset(): Int = resources.getDimensionPixelSize(R.dimen.dp_20)

    /**
     * Moves moveItems into the folder shown, on a background thread, then lists the folder
     * (onMoveFinished). The move of each file is the step of app.dispatch3.DeferredTask kind 8
     * (a mixed class that is still excluded), run here without its numbered name for a taken one
     * (such a file counts as failed).
     */
    fun startMove() {
        val items = moveItems ?: return
        val target = currentPath ?: return
        if (isOperating) return
        isOperating = true
        TimerStartTask(this, 1).run()
        AppExecutors.getInstance().backgroundExecutor.execute {
            var succeeded = 0
            var failed = 0
            for (item in items) {
                val src = File(item.path ?: "")
                val dest = File(target, src.name)
                if (src.exists() && dest.path != src.path && !dest.exists() && moveFile(item, src.path, dest, src.name)) {
                    succeeded++
                } else {
                    failed++
                }
            }
            val result = MoveResult(succeeded, failed, items.size)
            AppExecutors.getInstance().mainExecutor.execute { onMoveFinished(result) }
        }
    }

    fun performMove() {
        // A file's move from its more menu (FolderItemListener2.onMove): into the folder chosen in its dialog.
        val item = moveItem
        val dir = targetDir?.path
        if (item != null && dir != null) {
            moveDialog?.dismiss()
            moveItem = null
            val src = File(item.path ?: return)
            onMoveFinished(if (!File(dir, src.name).exists() && moveFile(item, src.path, File(dir, src.name), src.name)) MoveResult(1, 0, 1) else MoveResult(0, 1, 1))
            return
        }
        startMove()
    }

    fun moveFile(item: FileItem, srcPath: String, dest: File, fileName: String): Boolean =
        moveFileTo(item, srcPath, dest, fileName)

    /** The move's outcome: the folder listed again, a toast, and once something moved, browse mode (DialogDismissTask kind 0). */
    fun onMoveFinished(result: MoveResult) {
        isOperating = false
        movingDialog?.dismiss()
        refreshFolder()
        if (result.succeeded > 0) {
            ToastUtil.showIconToast(this, getString(R.string.folder_moved), null)
            setResult(RESULT_OK)
            DialogDismissTask(this, 0).run()
        } else {
            ToastUtil.showIconToast(this, getString(R.string.folder_move_failed), null)
        }
    }

    override fun onSelectionChanged(selectedFiles: ArrayList<FileItem>?, file: FileItem?) {}

    /** A long-pressed row: selection mode, the row picked. */
    override fun onLongPress() = setListMode(1, true, true)

    override fun onSelectionCleared() {}

    /** A folder of the list opens in place; a file is marked opened (the recent page) and opens in the viewer (not while moving files). */
    override fun onFileOpened(filePath: String, file: FileItem?) {
        if (file != null && file.isDirectory) {
            currentPath = filePath
            refreshFolder()
            onModeChanged()
        } else if (file != null && viewMode != MODE_OPERATION) {
            if (!checkAndMarkOpened(file, filePath)) return // the access check every first-commit open path runs, as the home list's tap
            DocumentOpener.open(this, filePath, file, 0, SOURCE_TAG)
        }
    }

    /**
     * A row's more control (the adapter's MoreClickListener): the folder more menu on the entry (FolderItemListener:
     * rename, move, details, delete to the bin); a file's: its more menu, with FolderEntityListener (office files) or
     * FolderItemListener2 (PDFs).
     */
    override fun onMoreClicked(file: FileItem) {
        if (file.isDirectory) {
            moreMenuDialog = app.dialog2.FolderMoreMenuDialog(this, file, app.folder.listener.FolderItemListener(this)).also { it.show() }
            return
        }
        // An office file: FileMoreMenu with FolderEntityListener; a PDF: the PDF more menu (FolderItemListener2), as the
        // search results' more control picks them.
        val officeMode = app.files.FileNameUtils.getFileMode(file.path)
        if (officeMode != null) {
            fileMoreMenu = app.dialog2.FileMoreMenu(this, file, officeMode, 0, SOURCE_TAG, app.folder.listener.FolderEntityListener(this)).also { it.show() }
            return
        }
        app.dialog2.MoreMenuDialog(this, file, SOURCE_TAG, app.folder.listener.FolderItemListener2(this), 0).show()
    }

    /** A folder name tapped in the path bar (FolderPathClickListener): that folder opens in place. */
    fun handleFolderPathClick(path: String, fromPathBar: Boolean) {
        if (path == currentPath || !File(path).isDirectory) return
        currentPath = path
        refreshFolder()
        onModeChanged()
    }

    /** The counts of a move: moved, failed, asked. */
    class MoveResult(@JvmField val succeeded: Int, @JvmField val failed: Int, @JvmField val total: Int)

    /** The folder's search dialog closed (its SearchController: ActionRunner2's last kind): the list is read again. */
    class FolderCallback(private val activity: FolderInternalActivity) : app.recycle.SearchController.Callback {
        override fun onDialogDismissed() = activity.refreshFolder()
    }

    companion object {

        /** A file's move: the folder-choice dialog from the folder shown (FolderItemListener2.onMove). */
        @JvmStatic
        fun showMoveDialog(activity: FolderInternalActivity, item: FileItem, callback: app.pdfviewer.DialogCallbackBase) {
            activity.moveDialog = MoveTargetDialog(activity, activity.currentPath ?: return, callback).also { it.show() }
        }

        /** A locked file's step: its password is asked, then its unlocked copy goes to listener. */
        @JvmStatic
        fun requestDecrypt(activity: FolderInternalActivity, item: FileItem, source: String, listener: pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask.DecryptListener) {
            activity.showPasswordDialog(item, null, source, object : app.pdfviewer.DialogCallbackBase(10) {
                override fun onPasswordEntered(password: String, name: Boolean) {
                    item.password = password
                    pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask(activity, listOf(item), listener).execute(listOf(decrypt.FileEntry(item)))
                }
            })
        }

        /** An office file's rename: the name dialog on the entry, its OK handed to callback (FolderEntityListener). */
        @JvmStatic
        fun promptOpen(activity: FolderInternalActivity, item: FileItem, callback: app.pdfviewer.DialogCallbackBase) {
            val dialog = app.dialog2.RenameFileDialog(activity)
            dialog.setCurrentFile(File(item.path ?: return))
            dialog.setInitialName(File(item.path).nameWithoutExtension)
            dialog.callback = callback
            activity.renameDialog = dialog
            dialog.show()
        }

        /** The number of files a picked folder adds (ActivityClickListener: its last index, counted from startIndex). */
        @JvmStatic
        fun endIndex(folder: app.entity.FileInfo): Int = folder.startIndex + FileUtils2.countFiles(folder.path) - 1
        const val EXTRA_FOLDER_PATH = "folder_path"
        const val EXTRA_SOURCE = "source"
        const val EXTRA_MODE = "mode"
        const val MODE_OPERATION = 2
        private const val SOURCE_TAG = "folder"

        /** A file gone for good after an undoable delete (CompositeDismissCallback): it leaves the scanner's lists. */
        @JvmStatic
        fun onFileRemoved(item: FileItem) = app.filewatch.FileWatchManager.removeRootByFs(item.path)

        @JvmStatic
        fun start(mode: Int, context: Context, path: String?, source: String?) {
            val intent = Intent(context, FolderInternalActivity::class.java)
                .putExtra(EXTRA_MODE, mode)
                .putExtra(EXTRA_FOLDER_PATH, path)
                .putExtra(EXTRA_SOURCE, source ?: "")
            if (context !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        }

        /** Renames the file into dest and hands the scanner's record its new path (also the picker's move mode). */
        @JvmStatic
        fun moveFileTo(item: FileItem, srcPath: String, dest: File, fileName: String): Boolean {
            val src = File(srcPath)
            // A rename across storage volumes (the device and an SD card) fails: the file is copied, then deleted, as the code's
            // folder move (DeferredTask kind 8) copies a folder it can't rename; a copy cut short goes.
            if (!src.renameTo(dest)) {
                if (dest.exists() || runCatching { src.copyTo(dest) }.onFailure { dest.delete() }.isFailure) return false
                src.delete()
            }
            item.path = dest.absolutePath
            item.name = fileName
            val scanner = FileScanner.instance
            (scanner.getFileByPath(srcPath) ?: scanner.findByPath(srcPath))?.let {
                it.path = dest.absolutePath
                it.name = fileName
            }
            scanner.notifyChanged()
            return true
        }

        /** A saved or scanned file changed: the scanner hears it, so the lists show it again. */
        @JvmStatic
        fun notifyFileChanged(item: FileItem?) {
            if (item != null) FileScanner.instance.notifyChanged()
        }

        /** The folder's (or file's) name as shown in titles and shortcuts. */
        @JvmStatic
        fun nameOf(path: String?): String = if (path.isNullOrEmpty()) "" else File(path).name

        @JvmStatic
        fun labelFor(path: String?): String = nameOf(path)

        @JvmStatic
        fun sourceTag(): String = SOURCE_TAG

        @JvmStatic
        fun sourceName(): String = SOURCE_TAG

        @JvmStatic
        fun folderKey(): String = SOURCE_TAG

        @JvmStatic
        fun getSource(): String = SOURCE_TAG

        @JvmStatic
        fun getEntrySource(): String = SOURCE_TAG

        /** An entry left the folder (sent to the bin or deleted): the scanner hears it, so the lists drop it. */
        @JvmStatic
        fun onItemRemoved(item: FileItem?) = notifyFileChanged(item)

        /** A folder step's tracking event, with whether it succeeded. */
        @JvmStatic
        fun postFolderEvent(activity: FolderInternalActivity, event: String, success: Boolean) =
            TrackingHelper.logIfValid(activity, event, success.toString())
    }

    /**
     * The create-folder control: the folder-name dialog, offering a free name in the folder shown; its OK makes the
     * folder there (createFolder, whose PathApplyTask closes the dialog and lists the folder again).
     */
    fun showCreateFolderDialog() {
        val path = currentPath ?: return
        val dialog = app.dialogs.NewFileNameDialog(this, nameOf(path))
        dialog.file = File(path)
        dialog.dialogCallback = object : app.pdfviewer.DialogCallbackBase(5) {
            override fun onDialogDismissed(dialogInterface: android.content.DialogInterface) = createFolder(dialog.currentName(), false)
        }
        createFolderDialog = dialog
        dialog.show()
    }

    /** The more menu up (a row's, or the folder's own). */
    @JvmField
    var moreMenuDialog: app.dialog2.FolderMoreMenuDialog? = null

    /** The entry the delete dialog is about (FolderDialogListener sends it to the bin or deletes it). */
    @JvmField
    var pendingDeleteItem: FileItem? = null

    /** Whether the entry deleted is the folder shown (the screen then goes up a level). */
    @JvmField
    var isMoveMode = false

    @JvmField
    var renameDialog: app.dialog2.RenameFileDialog? = null

    /** Closes the keyboard before a dialog opens. */
    fun hideSoftInput(activity: Activity) {
        val focus = activity.currentFocus ?: return
        (getSystemService(INPUT_METHOD_SERVICE) as android.view.inputmethod.InputMethodManager).hideSoftInputFromWindow(focus.windowToken, 0)
    }

    /** The delete dialog (its "delete permanently" option unchecked: to the bin), its choice handed to listener. */
    fun showDeleteDialog(source: String, listener: DeleteConfirmDialog.Listener) {
        processDialog = DeleteConfirmDialog(this, source, listener).also { it.show() }
    }

    /** A bin or delete step failed: its error shown (showError). */
    fun onOperationFailed(error: Throwable?, event: String, log: Boolean) =
        showError(error ?: IllegalStateException(event), event, log)

    /** The entry a confirm dialog is about (OpenConfirmDialogListener: delete for good, or to the bin). */
    @JvmField
    var confirmItem: FileItem? = null

    /** The folder-name dialog of a folder being renamed (FolderDismissListener reads the typed name). */
    @JvmField
    var folderNameDialog: app.dialogs.NewFileNameDialog? = null

    /** The list's adapter, under the name the folder callbacks use. */
    val folderAdapter: FileListAdapter?
        get() = fileAdapter

    /** The confirm dialog before an entry goes (its option: delete for good). */
    fun showConfirmDialog(source: String, listener: DeleteConfirmDialog.Listener) = showDeleteDialog(source, listener)

    /** A path the app may not write (PathAccessUtils): the step is refused with a toast. */
    fun requestAccess(path: String?, action: app.cache.ActionType) =
        ToastUtil.showIconToast(this, getString(R.string.file_access_denied), null)

    /** The confirm dialog's "delete permanently" checked: the entry is deleted for good (FolderDialogListener). */
    fun performConfirmChecked() = confirmDelete(true)

    /** Unchecked: the entry goes to the bin (FolderDialogListener, RecycleTask). */
    fun performConfirmUnchecked() = confirmDelete(false)

    private fun confirmDelete(forGood: Boolean) {
        pendingDeleteItem = confirmItem ?: return
        app.folder.listener.FolderDialogListener(this).onOptionChanged(processDialog ?: return, forGood)
    }

    /** A folder of the list was renamed: the path bar shows the folder again. */
    fun onFolderRenamed() {
        pathView?.setPath(currentPath ?: return)
    }

    /** The list entries of the files given (folders first, then files, each by name). */
    fun loadFiles(files: List<File>?): ArrayList<FileItem> = toFileItems(files)

    /** Opens the folder at path in place (fromPathBar as the path bar's taps). */
    fun openFolder(path: String, fromPathBar: Boolean) = handleFolderPathClick(path, fromPathBar)

    /** A save's loading state ends: the moving dialog closes. */
    fun hideLoading() {
        movingDialog?.dismiss()
    }

    /** A save's outcome as a toast: 0 nothing saved, 1 saved. */
    fun showResult(result: Int) =
        ToastUtil.showIconToast(this, getString(if (result == 0) R.string.folder_save_none else R.string.folder_saved), null)

    fun refreshFiles() = refreshFolder()

    /** The empty list's line (none is shown while the list has entries). */
    @JvmField
    var emptyView: TextView? = null

    /** The entries a step works on (a move: FolderSearchActionHandler kind 1), and where they are. */
    @JvmField
    var selectedEntities: ArrayList<FileItem>? = null
    @JvmField
    var pendingPath: String? = null
    @JvmField
    var pendingAction: String? = null

    /** The list's mode (ViewStateUpdater: 1 selection). */
    fun setListMode(mode: Int, animate: Boolean, refresh: Boolean) = setMode(mode)

    /** Hides (true) or shows the search control, as selection hides it. */
    fun toggleSearch(hide: Boolean) {
        findViewById<View>(R.id.folder_search).visibility = if (hide) View.GONE else View.VISIBLE
    }

    /** The entries picked are moved: the screen goes to its operation mode from their folder (move here, startMove). */
    fun startAction() {
        moveItems = selectedEntities ?: return
        moveSourcePath = pendingPath
        moveSourceName = sourceName()
        setMode(MODE_OPERATION)
    }

    /** Set once a merge of the folder's files started (MergeResultListener). */
    @JvmField
    var mergeStarted = false

    /** A merge without a folder to save into: the merge screen's file picker opens. */
    fun openMergePicker() {
        startActivity(Intent(this, pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfChooserActivity::class.java))
    }

    /** A long step's progress line (ProgressHintTask): the running step, its state and its hints (the third past 90 percent). */
    @JvmField
    var progressTask: Runnable? = null
    @JvmField
    val progressModel = app.pdf.actions.FileListViewModel()
    @JvmField
    val progressHints = arrayOfNulls<String>(3)

    /** Reads the folder again (app.callbacks3.LaunchInvoker's last kind). */
    fun refresh() = refreshFolder()

    /** The files picked for deleting together (FolderDialogListener2: for good with undo, or to the bin), as the delete control (ViewActionHandler's last kind) keeps them. */
    var pendingDeleteFiles: ArrayList<FileItem>?
        get() = selectedFiles
        set(value) { selectedFiles = value }

    /** The delete is over: the prompt goes, the pick is cleared and the folder is listed again. */
    fun finishDelete() {
        processDialog?.takeIf { it.isShowing }?.dismiss()
        pendingDeleteFiles = null
        refreshFolder()
    }

    /** Where the screen was opened from, for its tracking events (FolderActionCall). */
    val eventSource: String
        get() = source

    /** The failure dialog of a move or copy (FolderActionCall). */
    @JvmField
    var resultDialog: OperateFailDialog? = null

    /** Closes the screen once a save into the folder is done, instead of listing the folder. */
    @JvmField
    var finishAfterSave = false

    /** The files the operation was run on, and the folder they went to. */
    @JvmField
    var selectedFiles: ArrayList<FileItem>? = null
    @JvmField
    var targetPath: String? = null

    fun toastOffset(): Int = getToastOffset()

    fun reloadFolder() = refreshFolder()

    /** The operation is over (failed or not): back to browsing, the pick cleared. */
    fun finishOperation(failed: Boolean) {
        isOperating = false
        selectedFiles = null
        if (!failed) setMode(0)
    }

    /** A step on the picked files is over: the list goes back to browse mode. */
    fun finishAction() = setMode(0)

    /** The folder screen's back button (PdfActionClickListener's last kind): back as the system back goes. */
    fun handleBack() = onBackPressedDispatcher.onBackPressed()
    /** Copies a picked file into this folder as dest (MultiTaskRunnable's add-files step): false when it can't be copied. */
    fun copyFileTo(item: FileItem, srcPath: String, dest: File, destName: String): Boolean =
        runCatching { File(srcPath).copyTo(dest, overwrite = false).exists() }.getOrDefault(false)

    /** The file details dialog while it is open (FolderActionHandler). */
    @JvmField var detailDialog: app.dialog2.PdfDetailDialog? = null

    /** Closes the soft keyboard of [activity]'s window before a dialog opens (FolderActionHandler). */
    fun hideKeyboard(activity: Activity) = activity.window.decorView.hideKeyboard()

    /** A folder listing loaded off the main thread (DispatchRunnable's last kind hands it to FolderTask). */
    class FolderEntry

    /** Set while the folder is read; the pending re-read posted on handler (DispatchRunnable's last kind cancels it). */
    @JvmField var isLoading = false
    @JvmField var refreshTask: folder.FolderRefreshTask? = null

    /** Runs a step on the folder while the screen is still up. */
    fun runWithCheck(task: Runnable) {
        if (!isFinishing && !isDestroyed) task.run()
    }
    /** The new-folder guide bubble's measured size, whether it shows, the listener that follows its anchor's layout and its bobbing animation (TaskRunnable kind 13 sets them). */
    @JvmField var guideWidth = 0
    @JvmField var guideHeight = 0
    @JvmField var isGuideShowing = false
    @JvmField val guideLayoutListener: View.OnLayoutChangeListener = app.folder.listener.LayoutChangeListener(this)
    @JvmField var guideAnimator: android.animation.ValueAnimator? = null
    /** A lock or unlock of the folder's files is running (app.layout.DeferredTask's last kind clears it when it ends). */
    @JvmField var isBusy = false

    /** Runs a step of the screen on the main thread, while the screen is up (UiTaskRunner's last kind). */
    fun runTask(task: app.function.NoArgFunction) {
        runOnUiThread(app.callbacks3.UiTaskRunner(13, this, task))
    }

    /** The path bar shows the folder listed (app.ui.tasks.SwitchRunnable's last kind, before the list is read again). */
    fun refreshHeader() {
        currentPath?.let { pathView?.setPath(it) }
    }

    /** The empty list's line shows only while the folder has no entries. */
    fun updateEmptyState() {
        emptyView?.visibility = if ((fileAdapter?.itemCount ?: 0) == 0) View.VISIBLE else View.GONE
    }

    /** The one file a bottom-bar step is on (app.ui2.ViewClickListener's share kind shares it). */
    @JvmField var selectedFile: FileItem? = null

    /** Closes the file's more panel (app.debug.MultiClickListener's open step, before the file opens). */
    fun closePanel() {
        moreMenuDialog?.dismiss()
    }

    // --- The members the folder listeners (app.folder.listener: ActivityClickListener, FolderBottomActionHandler,
    // FolderEntityListener, FolderItemListener2, FolderMenuListener, FolderSelectionListener) call. ---

    /** The pick mode's confirm control (dimmed at alpha 0.3 while nothing may be added) and the bar it sits on. */
    @JvmField var confirmButton: View? = null
    val bottomBar: View?
        get() = pickBar
    /** Set while picked files are added (ActivityClickListener) or a step on the list runs (FolderSelectionListener). */
    @JvmField var isProcessing = false
    @JvmField var isTaskRunning = false

    /** Before a dialog opens: the keyboard closes. */
    fun prepareForDialog(activity: Activity) = hideSoftInput(activity)

    /** The pick ends (nothing added, or done): the pick is cleared and the screen goes back to browsing. */
    fun finishSelection(added: Boolean) {
        selectedFiles = null
        isProcessing = false
        setMode(0)
    }

    /** More files than the free version adds at once: says so and offers the subscription. */
    fun showLimitDialog(limit: Int, source: String) {
        ToastUtil.showIconToast(this, getString(R.string.folder_limit_home, limit), null)
        pdf.reader.pdfviewer.pdfeditor.billing.ui.SubscriptionActivity.start(this, source)
    }

    /** The progress of a step on the list (the move's progress dialog). */
    fun showProgress() = TimerStartTask(this, 1).run()

    /** The title bar's text (the operation or pick mode's title). */
    fun applyTitle(text: String) {
        title = text
    }

    /** A merge with locked files: their passwords are asked (launchMerge) and the unlocked copies go to listener. */
    fun confirmMerge(files: List<FileItem>, listener: pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask.DecryptListener) =
        initDecryptState(files, listener)

    fun launchMerge(source: String, extra: Any?, exclude: ArrayList<Any>, single: Boolean) = startDecryptTask(source, extra, exclude, single)

    /** A merge that can't start (no folder to save into): the pick ends. */
    fun finishMerge() = finishAction()

    /** Set once the merge screen was opened for the picked files. */
    @JvmField var mergeRequested = false

    fun currentFolderKey(): String = folderKey()

    fun clearSelection() {
        fileAdapter?.clearSelection()
    }

    /** Puts a file's shortcut on the home screen (the more menus' shortcut item). */
    @JvmField val pinHelper = shortcut.PinShortcutHelper(this)
    val renameHandler: shortcut.PinShortcutHelper
        get() = pinHelper

    /** The entry a confirm dialog is about (FolderEntityListener), under the name the office files' menu uses. */
    var pendingEntity: FileItem?
        get() = confirmItem
        set(value) { confirmItem = value }

    /** The password prompt of a locked file, source naming the step. */
    fun showPasswordPrompt(item: FileItem, source: String, callback: app.pdfviewer.DialogCallbackBase) =
        showPasswordDialog(item, null, source, callback)

    /** The source the screen's opens are tracked under. */
    val openSource: String
        get() = SOURCE_TAG

    /** Before a file's record is saved again: the keyboard closes. */
    fun prepareUpdate(activity: Activity) = hideSoftInput(activity)

    fun refreshList() = refreshFolder()

    /** The rename of an office file: the name typed and the entry renamed (FolderEntityListener.DismissOpenCallback). */
    @JvmField var previousName: String? = null
    @JvmField var renameTarget: FileItem? = null

    /** A path the app may not write: the step waits for the access (requestAccess). */
    fun openWithAction(path: String?, action: app.cache.ActionType) = requestAccess(path, action)

    /** The rename is done: renameTarget takes the name typed, keeping its extension, and the folder is listed again. */
    fun openFallback() {
        val item = renameTarget ?: return
        val name = previousName ?: return
        val src = File(item.path ?: return)
        val ext = src.extension
        val dest = File(src.parentFile, if (ext.isEmpty()) name else "$name.$ext")
        renameDialog?.dismiss()
        if (dest.exists() || !moveFileTo(item, src.path, dest, dest.name)) {
            ToastUtil.showIconToast(this, getString(R.string.folder_rename_failed_home), null)
        }
        refreshFolder()
    }

    /** What redraws the list after a favourite changes. */
    val favoriteCallback: FileListAdapter?
        get() = fileAdapter

    /** The folder-choice dialog of a file's move, the folder chosen and the file moved (FolderItemListener2.onMove). */
    @JvmField var moveDialog: MoveTargetDialog? = null
    @JvmField var targetDir: app.entity.FileInfo? = null
    @JvmField var moveItem: FileItem? = null

    /** The entries a step on the picked files works on (FolderItemListener2.onPrint), their folder and the step. */
    @JvmField var selectedItems: ArrayList<FileItem>? = null
    @JvmField var selectedFolder: String? = null
    @JvmField var selectionAction: String? = null

    /** The picked entries are moved: the screen goes to its operation mode (startAction). */
    fun handleSelection() {
        selectedEntities = selectedItems
        pendingPath = selectedFolder
        pendingAction = selectionAction
        startAction()
    }

    /** Closes the more menu before a step shows. */
    fun hidePopup(activity: Activity) {
        moreMenuDialog?.dismiss()
        hideSoftInput(activity)
    }

    /** Compresses item at the quality picked in the quality dialog (CompressPdfTask, the tools' compress step). */
    fun startCompress(item: FileItem?, locked: Boolean, source: String, extra: Any?, name: String, callback: Any?) {
        val file = item ?: return
        if (pdf.reader.pdfviewer.pdfeditor.ReaderApplication.compressTask == null) {
            pdf.reader.pdfviewer.pdfeditor.ReaderApplication.compressTask = pdf.reader.pdfviewer.pdfeditor.helper.CompressPdfTask()
        }
        app.dialog2.CompressionQualityDialog(this) { quality ->
            pdf.reader.pdfviewer.pdfeditor.ReaderApplication.compressTask.start(quality, file.path, file.password, callback)
        }.show()
    }

    /** Told when an open or a compress of the folder's files ends: the folder is listed again. */
    @JvmField val openCallback = Runnable { refreshFolder() }

    /** Locks the file at path with the password typed (the set-password dialog): EncryptionTask, lock true. */
    fun setPassword(path: String?, item: FileItem, lock: Boolean) {
        showInputDialog(item, false, SOURCE_TAG, null, "", object : app.dialog2.PasswordDialog2.PasswordCallback {
            override fun onPasswordChanged(password: String, confirm: String) = applyPassword(password, confirm, SOURCE_TAG)
            override fun onPasswordSubmitted(pwd: String, pdfEntity: FileItem, checked: Boolean) {
                AppExecutors.getInstance().workerExecutor.execute(app.folder.listener.EncryptionTask(pwd, item, this@FolderInternalActivity, lock))
            }
            override fun onCancel() {}
        })
    }

    /** Opens a picked file, unlocked with its password (FolderItemListener2.onSelectionChange); made by ActionRunner2's last kind. */
    val searchController: Lazy<app.recycle.SearchController> = lazy { app.callbacks3.ActionRunner2(this, 10).invoke() as app.recycle.SearchController }

    /** A menu item's tracking event. */
    fun logClick(event: String, value: String) = logPageEvent(event, value)

    /** The add menu (the tools sheet FolderBottomActionHandler opens) closes before its step. */
    fun closeAddMenu() {
        bottomSheetDialog?.dismiss()
    }

    /** Hears the note editor close: the note saved into the folder is listed. */
    @JvmField val noteLauncher = registerForActivityResult(androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult()) { refreshFolder() }

    /** The folder's kind for tracking: the screen's source. */
    fun folderType(): String = source

    /** The new-folder control of the add menu. */
    fun showCreateFolderDialog(source: String) = showCreateFolderDialog()

    /** The add menu's convert item: the images-to-PDF picker. */
    fun openConverter() = launchPicker("")

    fun importFiles() = launchImport()

    fun addPdfFiles(mode: String) = launchPicker(mode)

    /** The folder-choice dialog of a file's move: the folders next to the file's, then OK hands the choice to callback. */
    class MoveTargetDialog(context: Context, start: String, private val callback: app.pdfviewer.DialogCallbackBase) :
        androidx.appcompat.app.AlertDialog(context) {
        private val dirs = (File(start).parentFile?.let { listOf(it) } ?: emptyList()) +
            (File(start).listFiles()?.filter { it.isDirectory }?.sortedBy { it.name.lowercase() } ?: emptyList())
        private var chosen = start

        init {
            setTitle(R.string.folder_move_to_home)
            val list = android.widget.ListView(context)
            list.adapter = android.widget.ArrayAdapter(context, android.R.layout.simple_list_item_1, dirs.map { it.name })
            list.setOnItemClickListener { _, _, position, _ ->
                chosen = dirs[position].absolutePath
                callback.onDialogDismissed(this)
            }
            setView(list)
        }

        fun selectedDir(): app.entity.FileInfo = FileUtils2.getFolderInfo(chosen)
    }

    /** The add menu's actions (from the app, the device, images): shown or hidden by the add control (ActionClickListener2's last kind). */
    @JvmField var actionLayout: View? = null

    fun toggleActionLayout() {
        actionLayout?.let { it.visibility = if (it.visibility == View.VISIBLE) View.GONE else View.VISIBLE }
    }
    /** The screen's mode under the name the list step reads (ClickActionHandler's last kind). */
    val displayMode: Int get() = viewMode
    fun isAllSelected(): Boolean = fileAdapter?.let { it.items.isNotEmpty() && it.selectedFiles.size == it.items.size } ?: false
    fun updateSelectionViews() = updateSelectionActions()
    /** Runs [action] once the folder's files are listed. */
    fun runWhenReady(action: () -> Any?) {
        if (filesLoaded) action() else handler.post { action() }
    }
    /** The loading dialog while a folder step runs (SubView's last kind dismisses it). */
    @JvmField var loadingDialog: app.dialog3.BaseCenterDialog<*>? = null

    /** Set while the folder picker is up (UiCallbackAdapter's pick result clears it). */
    @JvmField var isPicking = false

    /** The folder picked in the picker opens in place (UiCallbackAdapter's pick result). */
    fun openFolder(path: String?, mode: types.OpenMode) {
        handleFolderPathClick(path ?: return, false)
    }
    /** An office file's more menu (FolderEntityListener hears its items). */
    @JvmField var fileMoreMenu: app.dialog2.FileMoreMenu? = null
}
