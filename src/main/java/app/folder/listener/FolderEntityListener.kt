package app.folder.listener

import android.content.DialogInterface
import ads.request.StringDecoder
import app.cache.ActionType
import app.dialog2.FileMoreMenu
import app.filewatch.FileScanner
import pdfopen.PdfOpenManager
import app.pdfviewer.DialogCallbackBase
import app.pdffiles.FileItem
import app.support.ShareHelper
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity
import pdf.reader.pdfviewer.pdfeditor.feature.wps2pdf.w2p.WPSConvertPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils
import pdf.text.layout.PdfReaderSupport

internal class FolderEntityListener(
    private val activity: FolderInternalActivity,
) : FileMoreMenu.FileActionListener {
    override fun onOpen(entity: FileItem) {
    }

    override fun onShare(entity: FileItem) {
        activity.pinHelper.pin(entity.path, FolderInternalActivity.labelFor(entity.path))
    }

    override fun onRename(entity: FileItem) {
        activity.pendingEntity = entity
        activity.showConfirmDialog(StringDecoder.decodeString("", ""), OpenConfirmDialogListener(activity))
    }

    override fun onMove(entity: FileItem) {
        ShareHelper.shareFile(activity, entity)
    }

    override fun onFavoriteChanged(entity: FileItem, lock: Boolean) {
        if (lock) {
            activity.showPasswordPrompt(entity, StringDecoder.decodeString("", ""), PasswordOpenCallback(entity, activity))
        } else {
            PdfOpenManager.instance().open(
                activity,
                activity.openSource,
                entity.path,
                null,
                PdfReaderSupport(activity)
            )
        }
    }

    override fun onDelete(entity: FileItem) {
        FolderInternalActivity.promptOpen(activity, entity, DismissOpenCallback(entity, activity))
    }

    override fun onPrint(entity: FileItem) {
        activity.selectedEntities = ArrayList<FileItem>().also { list ->
            list.add(entity)
        }
        activity.pendingPath = activity.currentPath
        activity.pendingAction = StringDecoder.decodeString("", "")
        activity.startAction()
    }

    override fun onShortcutChanged(entity: FileItem, forward: Boolean) {
        activity.prepareUpdate(activity)
        entity.favorite = if (!forward) 1 else 0
        entity.updatedAt = System.currentTimeMillis()
        FileScanner.instance.saveFileAsync(activity, entity)
        activity.refreshList()
    }

    override fun onLockChanged(entity: FileItem, lock: Boolean) {
        if (lock) {
            activity.showPasswordPrompt(entity, StringDecoder.decodeString("", ""), WpsPasswordCallback(entity, activity))
        } else {
            val password = entity.passwordOrNull()
            WPSConvertPreviewActivity.start(activity, entity, password, true)
        }
    }

    class PasswordOpenCallback(
        private val entity: FileItem,
        private val activity: FolderInternalActivity,
    ) : DialogCallbackBase(10) {
        override fun onPasswordEntered(password: String, dialog: Boolean) {
            PdfOpenManager.instance().open(
                activity,
                activity.openSource,
                entity.path,
                password,
                PdfReaderSupport(activity)
            )
        }
    }

    class DismissOpenCallback(
        private val entity: FileItem,
        private val activity: FolderInternalActivity,
    ) : DialogCallbackBase(5) {
        override fun onDialogDismissed(dialog: DialogInterface) {
            val currentFile = activity.renameDialog?.currentFile()
            activity.previousName = currentFile
            activity.renameTarget = entity
            if (activity.renameDialog?.currentFile() == entity.name) {
                val renameDialog = activity.renameDialog
                if (renameDialog != null && renameDialog.isShowing) {
                    renameDialog.cancel()
                    return
                }
            }
            if (FileUtils.Checker.isPasswordProtected(activity, entity.path)) {
                activity.openWithAction(entity.path, ActionType.OPEN)
            } else {
                activity.openFallback()
            }
        }
    }

    class WpsPasswordCallback(
        private val entity: FileItem,
        private val activity: FolderInternalActivity,
    ) : DialogCallbackBase(10) {
        override fun onPasswordEntered(password: String, dialog: Boolean) {
            WPSConvertPreviewActivity.start(activity, entity, password, true)
        }
    }
}
