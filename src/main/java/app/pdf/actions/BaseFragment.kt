package app.pdf.actions

import app.support.ShareHelper
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cache.ActionType
import app.dialog2.DeleteConfirmDialog
import app.dialog2.FileMoreMenu
import app.dialog2.RenameFileDialog
import app.dialog3.DialogCallback
import app.filewatch.FileScanner
import app.filelist.FileListAdapter
import app.pdf.loader.FileMode
import app.pdfviewer.DialogCallbackBase
import app.support.ToastUtil
import app.pdffiles.FileItem
import app.search.HomeItemsViewModel
import app.ui3.FragmentPresenter
import app.widget.pinshortcut.ShortcutInstaller2
import androidx.appcompat.app.AppCompatActivity
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils
import java.io.File

/**
 * A page of the home screen that lists files: binds the shared list layout, lets the page set its
 * adapter and observe the home screen's [HomeItemsViewModel], which the activity fills from the scan.
 */
abstract class BaseFragment : FragmentPresenter(), FileListAdapter.FileActionListener {

    // The recent page (SplitResultListFragment) gives these four as getPageTitle, getListTag,
    // getSpanCount (its page index, as getViewType) and getEmptyMessage.
    open fun getDisplayName(): String = getPageTitle()
    open fun getSubtitle(): String = getListTag()
    open fun getViewType(): Int = getSpanCount()
    open fun getTitle(): String = getEmptyMessage()
    open fun getPageTitle(): String = ""
    open fun getListTag(): String = ""
    open fun getSpanCount(): Int = 0
    open fun getEmptyMessage(): String = ""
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

    // The names the recent page (SplitResultListFragment) uses for the members above.
    val sharedData: HomeItemsViewModel get() = itemsViewModel
    var isReady: Boolean
        get() = isActive
        set(value) { isActive = value }
    val listContainer: View? get() = listView
    fun showLoading(show: Boolean) = setRefreshing(show)
    fun refreshState() = setLoading(false)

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

    /** A row tapped in selection mode, or all picked (the adapter's loadFiles): the home's bar counts the picked rows. */
    override fun onSelectionChanged(selectedFiles: ArrayList<FileItem>?, file: FileItem?) {
        (activity as? pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity)?.showSelectionCount(adapter.getFileList().size)
    }

    /** A long-pressed row: the home's selection mode. */
    override fun onLongPress() {
        (activity as? pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity)?.startSelection(adapter)
    }

    override fun onSelectionCleared() = onSelectionChanged(null, null)

    /** A tapped row: a BaseDocumentActivity host checks the file is there, marks it opened (the recent page) as BasePdfActivity.openDocument does, asks a locked file's password first; OpenFileAction opens the viewer. */
    override fun onFileOpened(filePath: String, file: FileItem?) {
        val callback = OpenFileAction(this, filePath, file, false)
        val host = activity
        if (host is BaseDocumentActivity && !host.checkAndMarkOpened(file, filePath)) return
        if (host is BaseDocumentActivity && file != null) host.checkPassword(file, getLogTag(), callback)
        else callback.onPasswordEntered("", false)
    }

    /** A row's more button opens the file more menu; its steps come back to this page. */
    override fun onMoreClicked(file: FileItem) {
        val host = activity ?: return
        FileMoreMenu(host, file, FileMode.PDF, 0, getLogTag(), PdfItemMenuListener(this, host)).show()
    }

    // The more menu's steps on this page (PdfItemMenuListener calls them).
    @JvmField
    var renameTarget: FileItem? = null
    @JvmField
    var deleteTarget: FileItem? = null
    /** The name the rename dialog held when a delete was confirmed. */
    @JvmField
    var lastDir: String? = null

    /** The rename dialog; currentDir() names the file it was opened on. */
    val folderDialog: RenameFileDialog by lazy { RenameFileDialog(requireContext()) }

    /** The more menu's open: the file is checked and marked opened (the recent page), as a tapped row is, and opens in the viewer. */
    fun openFile(item: FileItem) {
        val host = activity ?: return
        if (host is BaseDocumentActivity && !host.checkAndMarkOpened(item, item.path)) return
        DocumentOpener.open(host, item.path, null, 0, getLogTag())
    }

    fun showRenameDialog(callback: DialogCallback) {
        val file = File(renameTarget?.path ?: return)
        folderDialog.setInitialName(file.nameWithoutExtension)
        folderDialog.setCurrentFile(file)
        folderDialog.callback = callback
        renameDialog = folderDialog
        folderDialog.show()
    }

    /** Renames the file on disk, keeping its extension; every list showing it (home, recent, favourites) hears it through the scanner, as the scanner's rename step (RenameFileTask) and each record change (AddFileTask) end. The name unchanged, nothing is done (as the office viewer's rename listener does). */
    fun renameFile(item: FileItem, newName: String) {
        renameName = newName
        val from = File(item.path ?: return)
        val extension = if (from.extension.isEmpty()) "" else "." + from.extension
        val to = File(from.parentFile, newName.trim() + extension)
        if (to.path == from.path) return
        if (to.exists() || !from.renameTo(to)) {
            ToastUtil.showToast(context, Toast.LENGTH_SHORT, getString(R.string.rename_failed))
            return
        }
        item.path = to.path
        item.name = to.name
        item.displayName = null
        adapter.notifyDataSetChanged()
        FileScanner.instance.notifyChanged()
    }

    fun shareFile(item: FileItem) {
        ShareHelper.shareFile(requireContext(), item)
    }

    /** The pin-shortcut installer of the page's screen, made on the first add-to-home-screen. */
    @JvmField
    var shortcutInstaller: ShortcutInstaller2? = null

    /** The add-to-home-screen step: asks the launcher to pin a shortcut that opens the file. */
    fun shareItem(item: FileItem) {
        val host = activity as? AppCompatActivity ?: return
        val installer = shortcutInstaller ?: ShortcutInstaller2(host).also { shortcutInstaller = it }
        installer.install(item.path, File(item.path ?: "").name)
    }

    /** The delete dialog on item; its delete closes it and hands on to callback (performDelete reads its option). */
    fun showDeleteConfirm(item: FileItem, callback: DialogCallbackBase) {
        deleteDialog = DeleteConfirmDialog(requireContext(), getLogTag(), object : DeleteConfirmDialog.Listener {
            override fun onConfirm(dialog: DeleteConfirmDialog) {
                dialog.dismiss()
            }

            override fun onOptionChanged(dialog: DeleteConfirmDialog, checked: Boolean) {
                dialog.dismiss()
                callback.onDialogDismissed(dialog)
            }
        }).also { it.show() }
    }

    fun handleRestrictedPath(path: String?, action: ActionType) {
        ToastUtil.showToast(context, Toast.LENGTH_SHORT, getString(R.string.file_access_denied))
    }

    /** The row of a changed file draws again. */
    fun prepareUpdate(context: Context?) {
        adapter.notifyDataSetChanged()
    }

    /**
     * The delete dialog's option goes to SelectionDialogCallback: "delete permanently" unchecked sends the file to the
     * recycle bin (RecycleTask), checked sets it aside for the undo bar (UndoManager), final when the bar's time runs out.
     */
    fun performDelete() {
        pendingItem = deleteTarget ?: return
        val dialog = deleteDialog ?: return
        SelectionDialogCallback(this).onOptionChanged(dialog, dialog.selected)
    }

    /** A file menu's step on this page: the decrypt callbacks of split and page images reach the page through it. */
    class MenuCallback(@JvmField val fragment: BaseFragment)

    /** The rename dialog on show and the new name it took (RenameToastTask closes it and clears them once the rename ends). */
    @JvmField
    var renameDialog: android.app.Dialog? = null
    @JvmField
    var renameName: String? = null

    /** How far above the bottom a toast of this page shows: over the list's bottom padding. */
    fun getToastOffset(): Int = bottomPadding

    /** The label and hint the list's open step was last given (ListModeAction passes them on). */
    @JvmField
    var currentLabel: String? = null
    @JvmField
    var currentHint: String? = null

    /** A list mode's open step on path: the label and hint are kept, and the path goes through the restricted-path check. */
    fun applyAction(path: String?, label: String?, hint: String?, type: ActionType) {
        currentLabel = label
        currentHint = hint
        handleRestrictedPath(path, type)
    }

    /** The file the delete-confirm dialog's option is about (StoragePermissionCallback). */
    @JvmField
    var currentFile: FileItem = FileItem()

    fun requestPrimaryAccess() = handleRestrictedPath(currentFile.path, ActionType.PRIMARY)
    fun requestSecondaryAccess() = handleRestrictedPath(currentFile.path, ActionType.SECONDARY)

    companion object {
        /** Opens the file at path in the viewer, as the list's rows do. */
        @JvmStatic
        fun openStorageTarget(fragment: BaseFragment, path: String?, type: ActionType) {
            val host = fragment.activity ?: return
            DocumentOpener.open(host, path, null, 0, fragment.getLogTag())
        }
    }

    /** The details dialog of a listed file (app.callbacks3.AdCallbackTask's default kind opens it). */
    @JvmField var detailDialog: app.dialog2.PdfDetailDialog? = null

    /** Closes the page's open popups (the details dialog) before another opens. */
    fun dismissPopups(activity: android.app.Activity) {
        detailDialog?.dismiss()
    }

    @JvmField var loadingDialog: app.update.LoadingDialog? = null
    @JvmField var pendingTask: Runnable? = null

    /** The file whose delete the delete dialog asks about, and that dialog (SelectionDialogCallback hears its answer). */
    @JvmField
    var pendingItem: FileItem? = null
    @JvmField
    var deleteDialog: DeleteConfirmDialog? = null

    /** The rename dialog's typed name and the file it is about (ConfirmSaveDialogListener keeps them when it closes). */
    @JvmField
    var currentPassword: String? = null
    @JvmField
    var selectedFile: FileItem? = null
    /** The rename dialog, under the name ConfirmSaveDialogListener reads. */
    val inputDialog: RenameFileDialog get() = folderDialog
    /** A dialog the page shows once it is added (MainThreadRunnable kind 4). */
    @JvmField var dialog: android.app.Dialog? = null
}
