package app.task2

import android.app.Activity
import android.content.Context
import app.filewatch.FileWatchManager
import app.notes.FolderRepository
import app.pdffiles.FileItem
import app.pdffiles.PdfRepository
import app.staging.FileUtils
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils2
import java.io.File

/**
 * Moves items into an undo folder, schedules a 5-second undo window and removes recycled files.
 */
object UndoManager {

    /**
     * Items are hidden from the watch list and persisted before the timer is armed, so a crash
     * inside the 5-second window still leaves a record of what was moved.
     */
    fun scheduleUndo(items: ArrayList<PendingQueue.PendingItem>) {
        if (items.isEmpty()) return

        val watchManager = FileWatchManager.getInstance()
        watchManager.hideFromList(items.map { it.info })
        PendingEntryStore.persistEntries(
            items.map { item ->
                PendingEntryStore.PendingEntry(
                    item.path,
                    item.title,
                    item.info.isDirectory(),
                )
            }
        )

        // Only one undo window is live at a time; a new batch makes the previous one final (its bar
        // gives way; dropped, its files stayed set aside for good) and replaces its pending items.
        PendingQueue.flushPending()
        PendingQueue.pendingTask = null
        PendingQueue.pendingItems = null

        // This check always holds here, because empty input already returned above.
        if (items.isNotEmpty()) {
            PendingQueue.pendingItems = items
            val flusher = PendingListFlusher(0)
            PendingQueue.pendingTask = flusher
            PendingQueue.mainHandler.postDelayed(flusher, 5000L)
        }
    }

    fun interface ResultCallback {
        fun onResult(success: Boolean)
    }

    fun interface EntriesCallback {
        fun onEntries(entries: ArrayList<PendingEntryStore.PendingEntry>?)
    }

    /**
     * Matches the 5000 ms delay in scheduleUndo, so the bar's countdown ends when the flusher
     * runs.
     */
    @JvmStatic
    fun undoDeadline(): Long = System.currentTimeMillis() + 5000L

    fun restoreEntities(entries: List<FileItem>, callback: EntriesCallback?) {
        val backgroundExecutor = AppExecutors.getInstance().backgroundExecutor
        backgroundExecutor.execute(SubscribeInfoTask(0, entries, callback))
    }

    fun showUndoBar(callback: ResultCallback?, activity: Activity, storagePath: String?, entries: List<FileItem>) {
        val backgroundExecutor = AppExecutors.getInstance().backgroundExecutor
        backgroundExecutor.execute(FileListLoader(callback, activity, storagePath, entries))
    }

    /**
     * Items with a null or empty path, or whose move returns null, are left out, so the result can
     * be shorter than the input.
     */
    fun moveToUndoFolder(items: List<FileItem>): ArrayList<PendingQueue.PendingItem> {
        val result = ArrayList<PendingQueue.PendingItem>()
        for (item in items) {
            val originalPath = item.path
            if (originalPath.isNullOrEmpty()) continue

            val moved = FileUtils.moveToUndo(File(originalPath))
            moved?.let { result.add(PendingQueue.PendingItem(item, originalPath, it)) }
        }
        return result
    }

    fun removeRecycledFile(ctx: Context, path: String?) {
        // Runs only when the path exists on disk; a missing or empty path is left
        // untouched.
        if (path.isNullOrEmpty() || !File(path).exists()) return

        val watchManager = FileWatchManager.getInstance()
        val scannedFiles = FileUtils2.scanRecycledFolder(path)
        // Root removal runs on the watch manager's executor, so it may finish after the repository
        // updates below.
        watchManager.executor.execute { watchManager.removeRootByFs(path) }

        for (fileItem in scannedFiles) {
            val itemPath = fileItem?.path ?: continue
            if (fileItem.isDirectory()) {
                FolderRepository.getInstance(ctx).countByName(itemPath)
            } else {
                PdfRepository.getInstance(ctx).insertAsync(fileItem)
            }
        }

        FolderRepository.getInstance(ctx).deleteByName(path)

        // A path with no parent, such as a filesystem root, records no move.
        val parent = File(path).parent
        if (parent != null) {
            FileUtils2.recordMove(path, parent)
        }
    }

    /** Deletes entries with the undo bar (SearchDialogListener's "delete permanently"): showUndoBar's step. */
    @JvmStatic
    fun delete(callback: ResultCallback?, activity: Activity, source: String?, entries: List<FileItem>) =
        showUndoBar(callback, activity, source, entries)
}
