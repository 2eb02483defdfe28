/*
 * Bundles deferred actions that each need a target and two arguments. kind picks the branch, and
 * run casts target, firstArg and secondArg to what that branch expects. Kinds 0 to 5 have
 * branches, and any other value runs the folder selection cleanup. The two secondary constructors
 * fix kind at 2, which passes a file and password to the encryption helper, and at 5, which
 * handles a file-system event from a directory observer. They reorder their parameters into
 * firstArg and secondArg.
 */
package app.ui.tasks

import android.app.Activity
import android.os.Bundle
import app.pdf.actions.BasePdfActivity
import com.bytedance.sdk.openadsdk.api.init.PAGConfig
import com.bytedance.sdk.openadsdk.api.init.PAGSdk
import dispatch.ArgsRunnable
import app.pdf.tasks.BlockEntity
import app.pdf.tasks.LoadBlockTask
import app.pdf.tasks.EditAction
import app.pdf.tasks.PdfActivity
import app.executor.TaskExecutor
import app.filewatch.FileScanner
import app.filewatch.FileWatchManager
import app.pdffiles.FileItem
import app.function.NoArgFunction
import app.util.ListUtils
import ads.base.AdLoader
import ads.pangle.PangleInitCallback
import app.paths.PathUtils
import java.io.File
import java.util.ArrayList
import lib.editor.pdfeditor.ZjPDFCore
import pdf.reader.pdfviewer.pdfeditor.decrypt.EncryptionAndDecryptionHelper
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity
import pdf.reader.pdfviewer.pdfeditor.feature.pdf2word.PDFConvertPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils2
import app.support.PathScanner

/**
 * Runs one of several deferred actions on [target] with two extra arguments, chosen by [kind].
 */
class TaskRunnable(
    val kind: Int,
    val target: Any,
    val firstArg: Any?,
    val secondArg: Any?
) : Runnable {
    override fun run() {
        when (kind) {
            0 -> {
                val activity = target as PDFConvertPreviewActivity
                val handler = activity.mainHandler
                val path = firstArg as String
                val bundle = secondArg as Bundle?

                try {
                    // Opening the core may throw. Either way the same follow-up ArgsRunnable of
                    // kind 1 is posted to the main handler with the bundle, whether or not pdfCore
                    // was set.
                    val core = ZjPDFCore(activity, path)
                    activity.pdfCore = core
                    core.setStateListener(activity)
                } catch (e: Throwable) {
                    handler.post(ArgsRunnable(1, activity, bundle))
                    return@run
                }
                handler.post(ArgsRunnable(1, activity, bundle))
            }
            1 -> {
                val activity = target as Activity
                val context = activity.applicationContext
                // firstArg must be the PAGConfig and secondArg the result callback. The callback
                // is wrapped together with the activity, and init receives the application
                // context.
                val listener = secondArg as AdLoader.ResultCallback
                val callback = PangleInitCallback(listener, activity)
                PAGSdk.init(context, firstArg as PAGConfig, callback)
            }
            2 -> {
                val activity = target as BasePdfActivity
                // Arguments are read in swapped order compared with the secondary constructor,
                // which stores the password in firstArg and the file in secondArg.
                EncryptionAndDecryptionHelper(activity, activity).process((secondArg as FileItem).path, firstArg as String)
            }
            3 -> {
                val taskExecutor = target as TaskExecutor
                // The runnable and its extra argument are wrapped in a kind 10 DispatchTask and
                // queued on the executor instead of being run here.
                val task = DispatchTask(10, firstArg as Runnable, secondArg)
                taskExecutor.executor.execute(task)
            }
            4 -> {
                val editor = target as PdfActivity
                val blockEntity = firstArg as BlockEntity
                val editAction = secondArg as EditAction?

                editor.currentBlock = blockEntity
                editor.adjustRect.setEmpty()
                // scale is 3 divided by the source scale. For example, editorSourceScale 1.5 gives
                // 2, so with selectPadding 10 each handle is a 40-unit square centred on its
                // corner of the block rect.
                val scale = 3.0f / editor.view.editorSourceScale
                editor.topLeftHandle.set(
                    blockEntity.rect.left - editor.selectPadding * scale,
                    blockEntity.rect.top - editor.selectPadding * scale,
                    blockEntity.rect.left + editor.selectPadding * scale,
                    blockEntity.rect.top + editor.selectPadding * scale
                )
                editor.topRightHandle.set(
                    blockEntity.rect.right - editor.selectPadding * scale,
                    blockEntity.rect.top - editor.selectPadding * scale,
                    blockEntity.rect.right + editor.selectPadding * scale,
                    blockEntity.rect.top + editor.selectPadding * scale
                )
                editor.bottomLeftHandle.set(
                    blockEntity.rect.left - editor.selectPadding * scale,
                    blockEntity.rect.bottom - editor.selectPadding * scale,
                    blockEntity.rect.left + editor.selectPadding * scale,
                    blockEntity.rect.bottom + editor.selectPadding * scale
                )
                editor.bottomRightHandle.set(
                    blockEntity.rect.right - editor.selectPadding * scale,
                    blockEntity.rect.bottom - editor.selectPadding * scale,
                    blockEntity.rect.right + editor.selectPadding * scale,
                    blockEntity.rect.bottom + editor.selectPadding * scale
                )
                // The block load is queued as a task with the current page index and the optional
                // edit action. The handles are redrawn right away.
                editor.postTask(LoadBlockTask(editor, editor.pageIndex, blockEntity, true, editAction))
                editor.view.refreshHandles()
            }
            5 -> {
                val path = firstArg as String
                val isDirectory = File(path).isDirectory
                val name = secondArg as String
                val observer = target as FileWatchManager.DirectoryObserver
                val context = observer.context
                // Directory events start watching the new path. The flag passed is false only when
                // the observer's own directory is the root path.
                if (isDirectory) {
                    if (observer.directory == FileWatchManager.rootPath) {
                        FileWatchManager.watchDirectory(path, false)
                    } else {
                        FileWatchManager.watchDirectory(path, true)
                    }
                    val suppressed = FileWatchManager.suppressedPaths
                    // A suppressed path is consumed once: this event is ignored and the entry
                    // removed, so the next event for the path is handled.
                    if (suppressed.contains(path)) {
                        suppressed.remove(path)
                    } else {
                        val files = ArrayList<FileItem>()
                        val otherFiles = ArrayList<FileItem?>()
                        FileUtils2.notifyFolderChanged(PathUtils.getParent(path))
                        // collectFiles fills two lists. The first is unhidden and the second
                        // imported with an empty parent, and each call is skipped when its list is
                        // empty.
                        observer.collectFiles(path, files, otherFiles)
                        if (!files.isEmpty()) {
                            FileScanner.InstanceHolder.instance!!.unhideFiles(context, files)
                        }
                        if (!otherFiles.isEmpty()) {
                            FileScanner.InstanceHolder.instance!!.importFiles(context, "", otherFiles)
                        }
                    }
                } else if (PathUtils.isDocument(name)) {
                    // Reached only for non-directories whose name passes isDocument. Other files
                    // are ignored.
                    val suppressed = FileWatchManager.suppressedPaths
                    if (suppressed.contains(path)) {
                        suppressed.remove(path)
                    } else {
                        var fileItem = PathScanner.createFileInfo(path)
                        // The event is dropped when no file info can be built for the path.
                        if (fileItem == null) {
                            return@run
                        }

                        // Both maps are consumed with remove, so a cached entry or a pending move
                        // applies to one event only.
                        val cachedItem = FileWatchManager.cachedFiles.remove(path)
                        val pendingMove = FileWatchManager.pendingMoves.remove(path)
                        // Reuse the cached entry, refreshed with the scanned values.
                        if (cachedItem != null) {
                            cachedItem.id = 0L
                            cachedItem.size = fileItem.size
                            cachedItem.date = fileItem.computeDate()
                            cachedItem.name = fileItem.name
                            fileItem = cachedItem
                        }
                        if (pendingMove != null) {
                            // pendingMove holds a pair whose first value must be a String and
                            // second a Boolean, or the casts throw.
                            fileItem.movedFrom = pendingMove.first as String
                            fileItem.moveFlag = pendingMove.second as Boolean
                        }
                        // The single item is imported under the path's parent directory.
                        FileScanner.InstanceHolder.instance!!.importFiles(context, PathUtils.getParent(path), ListUtils.singletonList<FileItem?>(fileItem))
                    }
                }
            }
            else -> {
                val folderInternalActivity = target as FolderInternalActivity
                // Runs only while the activity is alive. It removes the given files from the
                // adapter's selection when both exist, then invokes the callback. A dead activity
                // gets neither step.
                if (folderInternalActivity.isAlive()) {
                    folderInternalActivity.fileAdapter?.selectedFiles?.removeAll(firstArg as java.util.ArrayList<FileItem>)
                    val callback = secondArg as NoArgFunction
                    callback.invoke()
                }
            }
        }
    }

    /**
     * Sets kind 2 with the password as firstArg and the file as secondArg, the order the kind 2
     * branch reads them in.
     */
    constructor (activity: BasePdfActivity, file: FileItem, password: String) : this(2, activity, password, file)


    /**
     * Sets kind 5 with the observer as target, the full path as firstArg and the event name as
     * secondArg.
     */
    constructor(path: String, observer: FileWatchManager.DirectoryObserver, name: String) : this(5, observer, path, name)
}
