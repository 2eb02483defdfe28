package app.dispatch3

import app.entity.FileInfo
import app.text.StringBuilderFactory
import ads.request.StringDecoder.LogBuilder
import app.callbacks2.DispatchRunnable
import app.callbacks2.StringUtils
import ads.request.StringDecoder.NameFormatter
import pdf.convert.handlers.UiRunnable
import app.ui.tasks.TaskRunnable
import app.cache.BitmapCache
import app.pagesetup.PageSetup
import app.blocks.ImageBlockFragment
import app.pdf.tasks.ImageBlockEntity
import app.pdf.actions.BaseFragment
import app.pdf.actions.RenameToastTask
import app.dialog2.EditNoteQuitDialog
import app.folder.FolderTree
import app.pdffiles.AppExecutors
import app.pdffiles.FileItem
import app.helpers.NativeAdSlot
import app.analytics2.TrackingHelper
import app.filewatch.FileWatchManager
import app.pdfviewer.ViewUtils
import app.pdfviewer.ViewUtils.Companion.dpToPx
import app.function.NoArgFunction
import ads.request.StringDecoder.StringCodec
import app.callbacks.DecryptCallback
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask
import pdf.reader.pdfviewer.pdfeditor.decrypt.EncryptionAndDecryptionHelper
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils2
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import java.io.File
import java.util.concurrent.CountDownLatch
import com.inmobi.media.Ik
import com.inmobi.ads.InMobiAdRequestStatus

class DeferredTask(
    val kind: Int,
    val owner: Any?,
    val argOne: Any?,
    val argTwo: Any?
) : Runnable {

    override fun run() {
        when (kind) {
            0x00 -> Ik.a((owner as com.inmobi.media.l1_2), argOne as Ik, argTwo as InMobiAdRequestStatus)
            0x01 -> {
                val baseFragment = owner as BaseFragment
                val mCurrentFileInfo = argTwo as FileInfo
                val inputPath: String = mCurrentFileInfo.path
                val dir = baseFragment.renameTarget
                val result =
                    FileUtils2.renameFile(argOne as Context, inputPath, dir?.path) != null
                baseFragment.handler.post(
                    RenameToastTask(baseFragment, result, argOne as Context)
                )
            }
            0x02 -> {
                val fragment = owner as ImageBlockFragment
                fragment.adapter.items = argOne as ArrayList<ImageBlockEntity>
                if (argTwo != null) {
                    fragment.adapter.select(argTwo as ImageBlockEntity?)
                }
            }
            0x03 -> {
                val dialog = owner as EditNoteQuitDialog
                if (!dialog.isShowing) return

                val cancelButton = dialog.cancelButton
                if (cancelButton == null ||
                    !cancelButton.isAttachedToWindow
                ) {
                    return
                }
                val cancelLines = cancelButton.lineCount
                val saveButton = dialog.saveLabel
                val saveLines = saveButton?.lineCount ?: 1
                if (cancelLines <= 1 && saveLines <= 1) return

                val screenMargin = dialog.context.dpToPx(20f)
                val innerMargin = dialog.context.dpToPx(13f)
                val monoHeight = dialog.context.dpToPx(56f)
                val buttonRow = argOne as LinearLayout
                val buttonRowParams = buttonRow.layoutParams as? ViewGroup.MarginLayoutParams
                if (buttonRowParams != null) {
                    buttonRowParams.marginStart = screenMargin
                    buttonRowParams.marginEnd = screenMargin
                    buttonRowParams.height = monoHeight
                    buttonRow.layoutParams = buttonRowParams
                }
                val addLabel = argTwo as View
                val addParams = addLabel.layoutParams as? LinearLayout.LayoutParams
                if (addParams != null) {
                    addParams.marginStart = innerMargin
                    addLabel.layoutParams = addParams
                }
            }
            0x04 -> {
                val editor = owner as PDFPageManagerActivity
                val confirmed = argOne as Boolean?
                val page = argTwo as PageSetup
                editor.isInserting = false
                if (confirmed == true) {
                    TrackingHelper.logInternal(
                        ReaderApplication.getAppContext(),
                        StringCodec.decode("", ""),
                        StringCodec.decode("", ""),
                        StringCodec.decode("", "")
                    )
                    // dpi holds the first page index, fitMode the number of pages.
                    val paramPList = ArrayList<BitmapCache>()
                    val end = page.dpi + page.fitMode
                    var i = page.dpi
                    while (i < end) {
                        val param = BitmapCache()
                        param.index = i
                        paramPList.add(param)
                        i++
                    }
                    editor.selectionViewModel().clearSelection()
                    if (paramPList.isNotEmpty()) {
                        editor.selectionViewModel().selectPages(paramPList)
                    }
                    editor.pageAdapter().insertItems(paramPList, page.dpi)
                    editor.refreshPageCount()
                    editor.scrollToPage(page.dpi)
                    editor.updateActionBar()
                }
            }
            0x05 -> {
                val fileItem = argOne as FileItem
                val activity = owner as Activity
                if (ViewUtils.isAlive(activity)) {
                    PDFPageManagerActivity.start(activity, fileItem, argTwo as String, null)
                }
            }
            0x06 -> {
                val task = owner as DecryptTask
                val encAndDecHelper = EncryptionAndDecryptionHelper(
                    task.context,
                    DecryptCallback(task)
                )
                val fileItem = argOne as FileItem
                encAndDecHelper.execute(fileItem.path, fileItem.getOtherStrOne(), argTwo as String)
            }
            0x07 -> {
                val folderPath = owner as String
                val folderTree = FileUtils2.getFolderTree()
                if (folderTree != null) {
                    val files = folderTree.getFilesRecursive(folderPath)
                    if (files.isNotEmpty()) {
                        val foundPaths = files.mapNotNull { it.path }
                        if (foundPaths.isNotEmpty()) {
                            AppExecutors.getInstance().executor.execute(NativeAdSlot(foundPaths, 4))
                        }
                    }
                }

                // Remove the folder tree entry
                FileUtils2.getFolderTree()?.deleteFolder(
                    folderPath,
                    (argOne as FileWatchManager.DirectoryObserver).mode
                )
                StringCodec.decode("", "")
                StringCodec.decode("", "")
                (argTwo as CountDownLatch).countDown()
            }
            0x08 -> {
                val activity = owner as FolderInternalActivity
                val listOfFileItems = argOne as ArrayList<FileItem>
                val total = listOfFileItems.size
                var success = 0
                var failed = 0
                var current = 0

                for (fileItem in listOfFileItems) {
                    current++
                    var result = false
                    val srcPath = fileItem.path
                    if (!TextUtils.isEmpty(srcPath)) {
                        val sourceFile = File(srcPath)
                        if (sourceFile.exists()) {
                            val fileName = sourceFile.name
                            val destDir = argTwo as String?
                            val destPath = File(
                                destDir, fileName
                            ).absolutePath

                            // Skip if the file is already in the target folder
                            if (srcPath != destPath) {
                                // Pick a free name on collision, giving up after 1000 tries
                                var finalFileName = fileName
                                if (File(destDir, fileName).exists()) {
                                    val lastDotIndex = fileName.lastIndexOf('.')
                                    val nameWithoutExt: String
                                    val extension: String
                                    if (lastDotIndex > 0 &&
                                        lastDotIndex < fileName.length - 1
                                    ) {
                                        nameWithoutExt = fileName
                                            .substring(0, lastDotIndex)
                                        extension = fileName.substring(lastDotIndex)
                                    } else {
                                        nameWithoutExt = fileName
                                        extension = ""
                                    }

                                    var counter = 1
                                    var newDestFile: File
                                    do {
                                        finalFileName = if (extension.isEmpty()) {
                                            val builder = StringBuilderFactory.create(nameWithoutExt)
                                            LogBuilder.appendEncoded("KA==", "cEpekzT7", builder, counter)
                                            StringUtils.appendEncodedAndBuild(builder, "KQ==", "MxKOiYH7")
                                        } else {
                                            val builder = StringBuilderFactory.create(nameWithoutExt)
                                            LogBuilder.appendEncoded("KA==", "o3301SWY", builder, counter)
                                            NameFormatter.appendEncodedWithSuffix("KQ==", "qi1YgNjL", extension, builder)
                                        }
                                        newDestFile = File(destDir, finalFileName)
                                        counter++
                                    } while (newDestFile.exists() && counter < 1000)
                                }

                                val finalDestFile = File(destDir, finalFileName)
                                // Perform the move for both files and folders
                                if (fileItem.isDirectory()) {
                                    StringCodec.decode("", "")
                                    StringCodec.decode("", "")
                                    // Fast-path folder move: try a single atomic rename, fall back to copy+delete
                                    val movedPath: String? = run moveFolder@{
                                        if (destDir == null) {
                                            StringCodec.decode(
                                                "",
                                                ""
                                            )
                                            return@moveFolder null
                                        }
                                        val srcDir = File(srcPath)
                                        if (!srcDir.exists() || !srcDir.isDirectory) {
                                            StringCodec.decode(
                                                "",
                                                ""
                                            )
                                            return@moveFolder null
                                        }
                                        val parentDir = File(destDir)
                                        if (!parentDir.exists() || !parentDir.isDirectory) {
                                            StringCodec.decode(
                                                "",
                                                ""
                                            )
                                            return@moveFolder null
                                        }
                                        var folderName = finalFileName
                                        if (folderName.isNullOrEmpty()) {
                                            folderName = srcDir.name
                                        }
                                        val destFolder = File(parentDir, folderName)
                                        if (destFolder.exists()) {
                                            StringCodec.decode(
                                                "",
                                                ""
                                            )
                                            return@moveFolder null
                                        }
                                        FileWatchManager.ignorePath(destFolder.path)
                                        val renamed = try {
                                            srcDir.renameTo(destFolder)
                                        } catch (e: Exception) {
                                            e.printStackTrace()
                                            false
                                        }
                                        if (!renamed) {
                                            StringCodec.decode(
                                                "",
                                                ""
                                            )
                                            if (!FileUtils2.copyDirectory(srcDir, destFolder)) {
                                                FileWatchManager.unignorePath(destFolder.path)
                                                StringCodec.decode(
                                                    "",
                                                    ""
                                                )
                                                return@moveFolder null
                                            }
                                            FileUtils2.deleteDirectory(srcDir)
                                            StringCodec.decode(
                                                "",
                                                ""
                                            )
                                        }
                                        val newFolderPath = destFolder.absolutePath
                                        val oldParentPath = srcDir.parent
                                        val newParentPath = parentDir.absolutePath
                                        val folderTree = FileUtils2.getFolderTree()
                                        if (folderTree != null && oldParentPath != null) {
                                            val entry = folderTree.folders[srcPath]
                                            if (entry != null) {
                                                folderTree.removeEntry(entry)
                                                folderTree.removeChild(oldParentPath, srcPath)
                                                FolderTree.updatePath(entry, srcPath, newFolderPath)
                                                folderTree.addEntry(entry, newParentPath)
                                                folderTree.attachToParent(entry, newParentPath)
                                                folderTree.notifyChanged(oldParentPath)
                                                folderTree.notifyChanged(newParentPath)
                                            }
                                            StringCodec.decode(
                                                "",
                                                ""
                                            )
                                            val context = ReaderApplication.getAppContext()
                                            if (context != null) {
                                                FileUtils2.notifyFolderMoved(context, folderTree, srcPath, newFolderPath)
                                                FileUtils2.scanPath(context, newFolderPath)
                                                FileUtils2.scanPath(context, newParentPath)
                                                if (oldParentPath != newParentPath) {
                                                    FileUtils2.scanPath(context, oldParentPath)
                                                }
                                            }
                                        }
                                        newFolderPath
                                    }
                                    result = movedPath != null
                                    if (result) {
                                        StringCodec.decode(
                                            "",
                                            ""
                                        )
                                    }
                                } else {
                                    result = activity.moveFile(
                                        fileItem, srcPath, finalDestFile, finalFileName
                                    )
                                }
                            } else {
                                StringCodec.decode(
                                    "",
                                    ""
                                )
                            }
                        } else {
                            StringCodec.decode(
                                "",
                                ""
                            )
                        }
                    } else {
                        StringCodec.decode(
                            "",
                            ""
                        )
                    }

                    if (result) {
                        success++
                    } else {
                        failed++
                    }

                    val progress = current * 100 / total
                    pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors.getInstance().mainExecutor.execute(
                        UiRunnable(progress, 4, activity)
                    )
                }

                val summary = FolderInternalActivity.MoveResult(
                    success,
                    failed,
                    total
                )
                pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors.getInstance().mainExecutor.execute(
                    DispatchRunnable(11, activity, summary)
                )
            }
            else -> {
                val stillMissing = (owner as List<FileItem?>).filter { fileItem ->
                    fileItem != null && !File(fileItem.path).exists()
                }

                if (stillMissing.isNotEmpty()) {
                    val removeFileCallback = argTwo as NoArgFunction
                    val activity = argOne as FolderInternalActivity
                    pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors.getInstance().mainExecutor.execute(
                        TaskRunnable(6, activity, stillMissing, removeFileCallback)
                    )
                }
            }
        }
    }

}
