package pdf.reader.pdfviewer.pdfeditor.ui.act

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.print.PrintManager
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.pdf.actions.BasePdfActivity
import app.cache.ListMode
import app.filelist.FileListAdapter
import app.filewatch.FileScanner
import app.model2.PreviewSettings
import app.pdffiles.FileItem
import app.print.DocumentListAdapter
import app.print.PdfPrintAdapter
import app.support.FileSorter
import app.callbacks3.PDFChooseSelectionHandler
import app.support.ShareHelper
import java.io.File
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.R

/**
 * The file picker screen: the home list in pick mode, for the tools that need a PDF or office file
 * chosen first. The picked file goes to the tool of [listMode] (PDFChooseSelectionHandler); the
 * compression and password tools run here, on BasePdfActivity.
 */
class PDFChooseActivity : BasePdfActivity(), FileListAdapter.FileActionListener, app.support.WeakActionReceiver.ActionListener {

    /** The list of files the tool can take. */
    lateinit var adapter: DocumentListAdapter

    /** Set while the list must be reloaded when the screen is next shown. */
    @JvmField
    var pendingRefresh = false

    /** The tool the file is picked for. */
    @JvmField
    var listMode: ListMode = ListMode.NORMAL

    /** The folder the folder modes copy or move the picked file into. */
    @JvmField
    var targetFolder: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        listMode = intent.getSerializableExtra(EXTRA_LIST_MODE) as? ListMode ?: listMode
        targetFolder = intent.getStringExtra(FolderInternalActivity.EXTRA_FOLDER_PATH)
        super.onCreate(savedInstanceState)
    }

    override fun getLayoutResId(): Int = R.layout.activity_pdf_choose

    override fun initData() {}

    override fun initViews() {
        findViewById<android.view.View>(R.id.choose_search_btn).setOnClickListener { app.action.ActionHandler(this, 2).invoke(it) }
        adapter = DocumentListAdapter(this, this)
        findViewById<RecyclerView>(R.id.choose_rv).also {
            it.layoutManager = LinearLayoutManager(this)
            it.adapter = adapter
        }
        // The scanner's files not in the bin (app.callbacks3.DispatchRunnable kind 0), of the types the
        // mode takes (CallbackDispatcher kind 1; its sort settings are the home list's).
        val files = ArrayList(FileScanner.instance.getVisibleFiles().filter { it != null && it.status == 0 })
        val types = when (listMode) {
            ListMode.MIXED -> linkedSetOf(1, 3)
            ListMode.ALTERNATE -> linkedSetOf(3)
            else -> linkedSetOf(1)
        }
        @Suppress("UNCHECKED_CAST")
        adapter.setFiles(FileSorter.filterAndSort(PreviewSettings.getInstance(this).primaryLayout, files, types, false) as ArrayList<FileItem>)
    }

    /** A tapped file goes to the mode's tool through the code's PDFChooseSelectionHandler. */
    override fun onFileOpened(filePath: String, file: FileItem?) {
        // PDF mode (the tools hub's extract-images card): the picked file's pages as images (BasePdfActivity's step).
        if (listMode == ListMode.PDF && file != null) return handleCompressAction(file, false, false)
        PDFChooseSelectionHandler(this).invoke(file)
    }

    override fun onSelectionChanged(selectedFiles: ArrayList<FileItem>?, file: FileItem?) {}

    override fun onLongPress() {}

    override fun onSelectionCleared() {}

    override fun onMoreClicked(file: FileItem) {}

    override fun getDocumentSource(): String = SOURCE

    override fun createLoadingDialog() = app.callbacks3.ActivityValueSupplier(this, 1).invoke() as app.dialog2.CenterProgressDialog

    override fun getOrderKey(): String = SOURCE

    override fun getListType(): ListMode = listMode

    /**
     * The operate panel (progress, then the result) covers the screen from a holder of its own, shown when a
     * panel goes in: the code's OperatePanel.clearOperateContainer empties and hides it (it emptied the list).
     */
    override fun getToolbarContainer(): ViewGroup =
        findViewById<ViewGroup>(R.id.choose_operate_container).also { it.visibility = android.view.View.VISIBLE }

    /** Add/remove-password modes: whether the picked file can be read, first. */
    fun canProcessFile(fileItem: FileItem): Boolean = canAccessFirst(fileItem)

    /** Add-password mode: asks for the new password and sets it. */
    fun addPassword(fileItem: FileItem) = showSetPasswordDialog(fileItem)

    /** Remove-password mode: asks for the file's password and takes it off. */
    fun removePassword(fileItem: FileItem) = showRenameDialog(fileItem)

    /** Compress mode: asks the file's password when it has one, then the quality, then compresses. */
    fun openFileFrom(activityName: String?, fileItem: FileItem) = canAccessAll(activityName, fileItem)

    /**
     * Print mode: hands the picked file to Android's print service. The print manager is the one of the context Android
     * attached (BaseActivity's originalContext): the screen's own, made by applyLocale, is no activity's and its print throws.
     */
    fun printFile(fileItem: FileItem) {
        val printManager = originalContext.getSystemService(Context.PRINT_SERVICE) as PrintManager
        printManager.print(fileItem.name ?: "", PdfPrintAdapter(fileItem.path), null)
    }

    /** Share mode: hands the picked file to Android's share sheet. */
    fun shareFile(fileItem: FileItem) = ShareHelper.shareFile(this, fileItem)

    /** Sign mode: opens the file in the viewer with its signature pad shown (asking its password first). */
    fun signFile(fileItem: FileItem) = openWithMode(fileItem, PDFPreviewActivity.MODE_SIGN)

    /**
     * Folder modes: copies (move false) or moves the picked file into [folder]; a moved file's
     * scanner record takes its new path. The picker closes once the file is there.
     */
    fun transferFile(fileItem: FileItem, move: Boolean, folder: String?) {
        val src = File(fileItem.path ?: return)
        val dest = File(folder ?: return, src.name)
        if (dest.exists()) return
        val done = if (move) FolderInternalActivity.moveFileTo(fileItem, src.path, dest, src.name)
            else runCatching { src.copyTo(dest) }.isSuccess
        if (!done) return
        setResult(RESULT_OK)
        app.callbacks3.DeferredUiAction(this, 1).run()
    }

    /** Split mode: opens the split screen on the picked file (an unlocked copy of a locked one). */
    fun splitFile(fileItem: FileItem) = startSplitActivity(fileItem)

    /** Organize-pages mode: opens the page manager on the picked file, asking its password first. */
    fun extractPages(fileItem: FileItem) = openPageManager(fileItem)

    companion object {
        const val EXTRA_LIST_MODE = "list_mode"
        const val SOURCE = "choose"

        @JvmStatic
        fun start(context: Context, mode: ListMode) {
            context.startActivity(Intent(context, PDFChooseActivity::class.java).putExtra(EXTRA_LIST_MODE, mode))
        }
    }

    /** A broadcast heard by the screen's receiver (ActivityLazyProvider kind 1): the list is reloaded when next shown. */
    override fun onAction(intent: Intent, action: String) {
        pendingRefresh = true
    }

    /** Set once the picker's close answered the storage prompt (ChooseActivityFunction kind 0, Android 11 and later). */
    @JvmField
    var permissionRequested = false
}
