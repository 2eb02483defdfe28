/*
 * Moves a batch of stashed items back to their original paths when the user undoes, then brings
 * the file scanner's records in line. launchIn starts trigger in the caller's scope, and trigger
 * hands DeferredRestoreRunner three steps on the main thread: the restore, showing the overlay
 * through TaskWrapper, and dismissing it. The restore runs in UndoRestoreWorker on the IO
 * dispatcher and cannot be cancelled, so a batch is not cut off partway. The worker moves each
 * file, unhides every item that did not fail, rewrites records whose path changed, and reports the
 * restored titles to UndoRestoreNotifier.
 */
package app.task2

import android.app.Activity
import ads.request.StringDecoder
import app.filewatch.FileScanner
import app.filewatch.FileWatchManager
import app.filewatch.RenameFileTask
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class UndoTriggerJob(
    private val activity: Activity,
    private val snackBar: UndoSnackBar,
    private val items: List<PendingQueue.PendingItem>
) {
    suspend fun trigger(scope: CoroutineScope) {
        // coroutineScope returns once the files are back and the overlay is gone.
        coroutineScope {
            val restoreLauncher = UndoRestoreLauncher(activity, items)
            // DeferredRestoreRunner shows the loading overlay (TaskWrapper kind 0) only when the
            // restore takes over 200 ms, for 300 ms at least; ActionRunner kind 1 took it away
            // (a class of many kinds, out of the build): its step runs here.
            withContext(Dispatchers.Main) {
                DeferredRestoreRunner.run({ restoreLauncher.launch() }, { TaskWrapper(0, null, activity, snackBar).invoke() }, { snackBar.dismiss() })
            }
        }
    }

    companion object {
        /** Starts the restore in [scope] (the undo bar's action). */
        @JvmStatic
        fun launchIn(scope: CoroutineScope, activity: Activity, snackBar: UndoSnackBar, items: List<PendingQueue.PendingItem>) {
            // trigger runs in a new coroutine, so launchIn returns at once and never blocks the
            // caller.
            scope.launch { UndoTriggerJob(activity, snackBar, items).trigger(this) }
        }
    }

    private class UndoRestoreLauncher(
        private val activity: Activity,
        private val items: List<PendingQueue.PendingItem>
    ) {
        suspend fun launch() {
            // NonCancellable keeps the moves going even if the caller's scope is cancelled, for
            // example when the activity closes mid-restore, while Dispatchers.IO keeps disk work
            // off the main thread.
            withContext(NonCancellable + Dispatchers.IO) {
                UndoRestoreWorker(activity, items).run()
            }
        }
    }

    private class UndoRestoreWorker(
        private val activity: Activity,
        private val items: List<PendingQueue.PendingItem>
    ) {
        fun run() {
            val fileScanner = FileScanner.instance
            val appContext = activity.applicationContext
            val failedItems = mutableListOf<PendingQueue.PendingItem>()

            // restoredPaths holds one entry per item, in the same order: the final absolute path,
            // or null when the source was missing or the move threw. The rename loop below relies
            // on this index alignment.
            val restoredPaths = items.map { item ->
                val srcPath = item.path
                // item.path is where the file sits now, and item.title is used as the path it had
                // before it was stashed.
                val originalPath = item.title
                val srcFile = File(srcPath)
                if (!srcFile.exists()) {
                    null
                } else {
                    val destFile = resolveUndoDestination(File(originalPath))
                    destFile.parentFile?.let { if (!it.exists()) it.mkdirs() }
                    // FileWatchManager is told the destination path before the file shows up
                    // there.
                    FileWatchManager.beforeUndoRestore(destFile.absolutePath)

                    runCatching {
                        when {
                            // renameTo is tried first. When it returns false, a directory is
                            // copied recursively and a file is copied, and then the source is
                            // deleted. Because overwrite is false, a destination that already
                            // exists makes the copy throw, and the item is recorded as failed.
                            srcFile.renameTo(destFile) -> destFile.absolutePath
                            srcFile.isDirectory -> {
                                srcFile.copyRecursively(destFile, overwrite = false)
                                srcFile.deleteRecursively()
                                destFile.absolutePath
                            }

                            else -> {
                                srcFile.copyTo(destFile, overwrite = false)
                                srcFile.delete()
                                destFile.absolutePath
                            }
                        }
                    }.getOrElse {
                        StringDecoder.decode("SmUidBVyKCA-YTtsJmRZIA==", "Hj8QzMQr")
                        StringDecoder.decode("ES0OIA==", "DcB6pS3F")
                        failedItems.add(item)
                        null
                    }
                }
            }

            // Unhides every item whose move did not fail, including those whose source was missing.
            val restoredInfoList = items.filter { it !in failedItems }.map { it.info }
            fileScanner.unhideFiles(appContext, restoredInfoList)

            // Entries restored under a different path get their stored path and name updated.
            items.forEachIndexed { i, item ->
                val restoredPath = restoredPaths[i] ?: return@forEachIndexed
                // A file that went back to exactly its original path already matches its record,
                // so nothing is rewritten.
                if (restoredPath == item.title) return@forEachIndexed

                val newName = File(restoredPath).name

                val info = item.info
                // Staged entries are renamed through a RenameFileTask on the scanner's background
                // executor, and only when their staged size is positive. Other entries get their
                // path and name set on the info object and are saved asynchronously.
                if (info.isStagedEntry()) {
                    val size = info.stagedEntry?.size ?: 0L
                    val dateAdded = info.modifiedTime
                    if (size > 0L) {
                        fileScanner.backgroundExecutor.execute(
                            RenameFileTask(fileScanner, size, restoredPath, newName, dateAdded, item.title)
                        )
                    }
                } else {
                    info.path = restoredPath
                    info.name = newName
                    fileScanner.saveFileAsync(appContext, info)
                }
            }

            val restoredTitles = items.filter { it !in failedItems }.map { it.title }
            UndoRestoreNotifier.onRestored(restoredTitles)
        }

        // When the original file already exists, picks the first free numbered name beside it.
        private fun resolveUndoDestination(original: File): File {
            // If the parent is null, the original file is returned even when it already exists.
            var dest = original
            if (dest.exists()) {
                val parent = dest.parentFile
                if (parent != null) {
                    val name = dest.name
                    val dot = name.lastIndexOf('.')
                    // Requiring dot > 0 means a leading-dot name such as ".nomedia" keeps its
                    // whole name as the base. A trailing dot, as in "file.", also counts as having
                    // no extension.
                    val hasExtension = dot > 0 && dot < name.length - 1
                    val baseName = if (hasExtension) name.substring(0, dot) else name
                    val extension = if (hasExtension) name.substring(dot) else ""
                    var index = 1
                    while (true) {
                        // For "report.pdf", the base is "report" and the extension is ".pdf".
                        // Index 1, 2 and so on are placed between two fixed separators after the
                        // base until a name is free.
                        dest = File(
                            parent,
                            baseName + StringDecoder.decode("KA==", "GAEPggIm") + index +
                                StringDecoder.decode("KQ==", "PFfPIfNb") + extension
                        )
                        if (!dest.exists()) break
                        index++
                    }
                }
            }
            return dest
        }
    }
}
