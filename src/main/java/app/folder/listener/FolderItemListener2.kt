package app.folder.listener

import app.analytics2.TrackingHelper
import android.content.DialogInterface
import app.cache.ActionType
import ads.request.StringDecoder as AppUtils
import app.data.PdfHelper
import app.dialog2.MoreMenuDialog
import app.dialog2.PdfDetailDialog
import decrypt.FileEntry
import app.filewatch.FileScanner
import pdf.merge.MergeItem
import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity
import pdf.reader.pdfviewer.pdfeditor.feature.pdf2word.PDFConvertPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfChooserActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplitPdfActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Pdf2ImagePicPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils
import pdf.reader.pdfviewer.pdfeditor.utils.PathChecker
import app.pdffiles.FileItem
import app.pdfviewer.DialogCallbackBase
import app.support.ShareHelper

class FolderItemListener2(private val activity: FolderInternalActivity) : MoreMenuDialog.MoreMenuListener {
    override fun onOpen(item: FileItem?) {
    }

    override fun onRename(item: FileItem?) {
        activity.renameHandler.start(item?.path, FolderInternalActivity.nameOf(item?.path));
    }

    override fun onShare(item: FileItem?) {
        if (item == null) {
            return
        }
        activity.confirmItem = item
        activity.showConfirmDialog(AppUtils.decodeString("", ""), OpenConfirmDialogListener(activity));
    }

    override fun onDelete(item: FileItem?) {
        if (item == null) {
            return
        }
        ShareHelper.shareFile(activity, item);
    }

    override fun onFavoriteToggle(item: FileItem?, bRefresh: Boolean) {
        if (item == null) return
        FileUtils.toggleFavorite(activity, activity.favoriteCallback, item, bRefresh)
    }

    override fun onMove(item: FileItem?) {
        if (item == null) {
            return
        }
        FolderInternalActivity.showMoveDialog(activity, item,  object : DialogCallbackBase(5) {
            override fun onDialogDismissed(dlg: DialogInterface) {
                activity.targetDir = activity.moveDialog?.selectedDir()
                activity.moveItem = item
                val dirApply = activity.moveDialog?.selectedDir()
                // The chosen folder is the item's own folder: only close the dialog
                if (dirApply == item.folder && activity.moveDialog?.isShowing() == true) {
                    activity.moveDialog?.cancel()
                }else {
                    if(PathChecker.isAccessible(activity, item.path)){
                        activity.requestAccess(item.path, ActionType.MOVE)
                    }else{
                        activity.performMove()
                    }
                }
            }


        })
    }

    override fun onPrint(item: FileItem?) {
        if (item == null) {
            return
        }
        val list = ArrayList<FileItem>()
        activity.selectedItems = list
        list.add(item)
        activity.selectedFolder = activity.folderPath
        activity.selectionAction = AppUtils.decodeString("", "")
        activity.handleSelection()
    }

    override fun onAddDesktop(item: FileItem?, bRemove: Boolean) {
        if (item != null) {
            activity.hidePopup(activity)
            item.favorite = if(!bRemove) 1 else 0
            item.markTime = System.currentTimeMillis()
            FileScanner.instance.saveFileAsync(activity, item)
            activity.refreshList()
        }
    }

    override fun onCompress(item: FileItem?, ignore: Boolean) {
        activity.viewModel.actionName = AppUtils.decodeString("", "");
        activity.startCompress(item, ignore, AppUtils.decodeString("", ""), null, "", activity.openCallback);
    }


    override fun onSplit(item: FileItem?, encrypted: Boolean) {
        if (item == null) return
        if(encrypted) {
            FolderInternalActivity.requestDecrypt(activity, item, AppUtils.decodeString("", ""), object : DecryptTask.DecryptListener {
                override fun onDecrypted(result: ArrayList<*>) { val files = result.filterIsInstance<FileEntry>()
                    if (files.isEmpty()) {
                        return
                    }
                    item.password = files[0].password
                    val method = AppUtils.decodeString("", "")
                    PDFPageManagerActivity.start(activity, item, method,activity.folderPath)
                }
            })
        }else{
            val method = AppUtils.decodeString("", "")
            PDFPageManagerActivity.start(activity, item, method,activity.folderPath)
        }
    }

    override fun onMerge(item: FileItem?, encrypted: Boolean, imageMode: Boolean) {
       if(item == null) return
        if(encrypted) {
            FolderInternalActivity.requestDecrypt(activity, item, if(imageMode) AppUtils.decodeString("", "") else AppUtils.decodeString("", ""), object : DecryptTask.DecryptListener {
                override fun onDecrypted(result: ArrayList<*>) { val files = result.filterIsInstance<FileEntry>()
                    if(files.isEmpty()) {
                        return
                    }
                    Pdf2ImagePicPreviewActivity.start(activity, item.path, imageMode, FolderInternalActivity.sourceTag(), files[0].password)
                }
            })
        }else {
            Pdf2ImagePicPreviewActivity.start(activity, item.path, imageMode, FolderInternalActivity.sourceTag(), "")
        }
    }

    override fun onSetPassword(item: FileItem?) {
        if(item == null) return
        activity.setPassword(item.path, item, true)
    }

    override fun onManagePages(item: FileItem?, encrypted: Boolean) {
        if(item == null) return
        if(encrypted) {
            FolderInternalActivity.requestDecrypt(activity, item, AppUtils.decodeString("", ""), object : DecryptTask.DecryptListener{
                override fun onDecrypted(result: ArrayList<*>) { val files = result.filterIsInstance<FileEntry>()
                    val list = ArrayList<MergeItem>()
                    files.forEach {
                        list.add(PdfHelper.toPreviewItem(it))
                    }
                    if(activity.folderPath.isNullOrEmpty()) {
                        return
                    }

                    TrackingHelper.logInternal(activity, AppUtils.decodeString("", ""),
                        AppUtils.decodeString("", ""), FolderInternalActivity.sourceTag())
                    MergePdfChooserActivity.startWithList(activity,list, FolderInternalActivity.sourceTag(), activity.folderPath!!)
                }
            })
        }else{
            val fullItem = AppUtils.copyPdfPreviewEntity(item)
            val mergeItem = MergeItem(fullItem,
                false, "", item.id)
            if(activity.folderPath.isNullOrEmpty()) {
                return
            }
            TrackingHelper.logInternal(activity, AppUtils.decodeString("", ""),
                AppUtils.decodeString("", ""), FolderInternalActivity.sourceTag())
            MergePdfChooserActivity.startWithItem(activity, mergeItem, FolderInternalActivity.sourceTag(), activity.folderPath!!)
        }
    }

    override fun onDetails(item: FileItem?) {
        if (item == null) {
            return
        }
        val pdfPath = item.path
        val fileName = item.fileName()
        pdfPath?.let { PDFConvertPreviewActivity.start(activity, it, fileName, true) }
    }

    override fun onConvertImage(item: FileItem?, encrypted: Boolean) {
        if(item == null) return
            if(encrypted) {
            FolderInternalActivity.requestDecrypt(activity, item, AppUtils.decodeString("", ""), object : DecryptTask.DecryptListener {
                override fun onDecrypted(result: ArrayList<*>) { val files = result.filterIsInstance<FileEntry>()
                    if(files.isEmpty()) {
                        return
                    }
                    if(activity.folderPath.isNullOrEmpty()) {
                        return
                    }
                    TrackingHelper.logInternal(activity, AppUtils.decodeString("", ""),
                        AppUtils.decodeString("", ""), FolderInternalActivity.sourceTag())
                    val copiedItem = PdfHelper.copyWithPath(files[0].path!!, item)
                    SplitPdfActivity.start(activity, copiedItem, FolderInternalActivity.sourceTag(), activity.folderPath!!)
                }
            })
        }else{
            if(activity.folderPath.isNullOrEmpty()) {
                return
            }
            TrackingHelper.logInternal(activity, AppUtils.decodeString("", ""),
                AppUtils.decodeString("", ""), FolderInternalActivity.sourceTag())
            SplitPdfActivity.start(activity, item, FolderInternalActivity.sourceTag(), activity.folderPath!!)
        }
    }

    override fun onRemove(item: FileItem?) {
        if(item == null) return
        activity.hidePopup(activity)
        activity.detailDialog = PdfDetailDialog(activity, item)
        activity.detailDialog?.show()
    }

    override fun onSelectionChange(item: FileItem?, selected: Boolean) {
        if(selected) {
            FolderInternalActivity.requestDecrypt(activity, item!!, AppUtils.decodeString("", ""), object : DecryptTask.DecryptListener {
                override fun onDecrypted(result: ArrayList<*>) { val files = result.filterIsInstance<FileEntry>()
                    if(files.isEmpty()) {
                        return
                    }
                    if (item != null) {
                        activity.searchController.value.handleItem(item, files[0].password, activity.folderPath)
                    }
                }
            })
        }else{
            if (item == null) {
                return
            }
            activity.searchController.value.handleItem(item, "", activity.folderPath)
        }
    }
}
