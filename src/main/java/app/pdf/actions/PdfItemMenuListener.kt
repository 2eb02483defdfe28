package app.pdf.actions

import ads.request.StringDecoder
import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import app.cache.ActionType
import app.dialog2.FileMoreMenu
import app.filewatch.FileScanner
import app.pdffiles.FileItem
import app.pdfviewer.DialogCallbackBase
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity
import pdf.reader.pdfviewer.pdfeditor.feature.wps2pdf.w2p.WPSConvertPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity
import pdf.reader.pdfviewer.pdfeditor.utils.PathAccessUtils
import pdf.reader.pdfviewer.pdfeditor.utils.ExternalLauncher

class  PdfItemMenuListener(
    val presenter: BaseFragment,
    val activity: FragmentActivity
) : FileMoreMenu.FileActionListener {

    override fun onOpen(item: FileItem) {
        if (presenter.context == null) {
            return
        }
        presenter.openFile(item)
    }

    override fun onShare(item: FileItem) {
        presenter.shareItem(item)
    }

    override fun onRename(item: FileItem) {
        if (presenter.context == null) {
            return
        }
        presenter.renameTarget = item
        presenter.showRenameDialog(AppState(presenter))
    }

    override fun onMove(item: FileItem) {
        if (presenter.context == null) {
            return
        }
        presenter.shareFile(item)
    }

    override fun onFavoriteChanged(item: FileItem, favorite: Boolean) {
        val host = presenter.activity

        if (host !is  PdfReaderHomeActivity) return
        val context = host.appContext

        if (favorite) {
            host.showPasswordDialog(
                item,
                StringDecoder.AdHelpers.decodeString("", "") ,
                object : DialogCallbackBase(10) {
                    override fun onPasswordEntered(password: String, hasPassword: Boolean) {
                        super.onPasswordEntered(password, hasPassword)
                        // The file opens with the password entered.
                        ExternalLauncher.launch(activity, context, item.path, password)
                    }
                }
            )
        } else {
            ExternalLauncher.launch(activity, context, item.path, null)
        }
    }

    override fun onDelete(item: FileItem) {
        if (presenter.context == null) {
            return
        }
        presenter.showDeleteConfirm(item, object : DialogCallbackBase( 5) {
            override fun onDialogDismissed(di: DialogInterface) {
                presenter.lastDir = presenter.folderDialog.currentDir()
                presenter.deleteTarget = item
                if (presenter.folderDialog.currentDir()==item.parentDir) {
                    val dialog = presenter.folderDialog
                    if (dialog != null) {
                        if (dialog.isShowing) {
                            presenter.folderDialog.cancel()
                            return
                        }
                    }
                }
               
                if (PathAccessUtils.isRestricted(presenter.context, item.path)) {
                    presenter.handleRestrictedPath(item.path, ActionType.DELETE)
                } else {
                    presenter.performDelete()
                }
            }
        })
    }


    override fun onShortcutChanged(item: FileItem, pinned: Boolean) {
        if (presenter.context == null) return
        presenter.prepareUpdate(presenter.context)

        if (pinned) {
            item.favorite = 0
            item.statusTime = System.currentTimeMillis()
            FileScanner.instance.saveFileAsync(presenter.context,item)
        } else {
            item.favorite = 1
            item.statusTime = System.currentTimeMillis()
            FileScanner.instance.saveFileAsync(presenter.context, item)
        }
    }

    override fun onLockChanged(item: FileItem, locked: Boolean) {
        if (presenter.context == null) return

        if (locked && activity is PdfReaderHomeActivity) {
            activity.showPasswordDialog(
                item,
                StringDecoder.AdHelpers.decodeString("", "") ,
                object : DialogCallbackBase( 10) {
                    override fun onPasswordEntered(password: String, hasPassword: Boolean) {
                        super.onPasswordEntered(password, hasPassword)
                        if (presenter.context == null) return
                        WPSConvertPreviewActivity.start(activity, item, password, false)
                    }
                }
            )
        } else {
            val password = item.otherStrOne
            WPSConvertPreviewActivity.start(activity, item, password, false)
        }
    }

    override fun onPrint(item: FileItem) {
        FolderInternalActivity.start(
            2,
            activity, item.path,
            StringDecoder.AdHelpers.decodeString("", "")
        )
    }
}
