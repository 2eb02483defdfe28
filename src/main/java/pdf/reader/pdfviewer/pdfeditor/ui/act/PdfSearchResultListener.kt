package pdf.reader.pdfviewer.pdfeditor.ui.act

import app.analytics2.TrackingHelper
import app.dialog2.MoreMenuDialog
import app.dialog2.PdfDetailDialog
import app.callbacks3.FolderActionHandler
import app.callbacks3.HomeCallback
import pdf.merge.MergeItem
import app.pdffiles.FileItem
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils
import shortcut.PinShortcutHelper
import ads.request.StringDecoder
import app.support.DialogUtils
import adjust.preview.DelegatingCallback
import unlock.PageManagerCallback

class PdfSearchResultListener(
    @JvmField
    val activity: PdfSearchActivity
) :
    MoreMenuDialog.MoreMenuListener {
    public override fun onOpen(fileItem: FileItem?) {
        val searchActivity = this.activity
        val msg = searchActivity.handler.obtainMessage()
        msg.what = 9
        msg.obj = fileItem
        searchActivity.handler.sendMessage(msg)
    }

    public override fun onShare(fileItem: FileItem?) {
        val searchActivity = this.activity
        val msg = searchActivity.handler.obtainMessage()
        msg.what = 3
        msg.obj = fileItem
        searchActivity.handler.sendMessage(msg)
    }

    public override fun onRename(fileItem: FileItem?) {
        if (fileItem != null) {
            val searchActivity = this.activity
            if (searchActivity.shortcutHelper == null) {
                val handler = PinShortcutHelper(searchActivity)
                searchActivity.shortcutHelper = handler
            }
            val helper = searchActivity.shortcutHelper
            val name = fileItem.name
            helper!!.start(name, PdfSearchActivity.getDisplayName(name))
        }
    }

    public override fun onDelete(fileItem: FileItem?) {
        val searchActivity = this.activity
        val msg = searchActivity.handler.obtainMessage()
        msg.what = 10
        msg.obj = fileItem
        searchActivity.handler.sendMessage(msg)
    }

    public override fun onFavoriteToggle(fileItem: FileItem?, newStatus: Boolean) {
        if (fileItem != null) {
            val searchActivity = this.activity
            FileUtils.setFavorite(searchActivity, searchActivity.adapter, fileItem, newStatus)
        }
    }

    public override fun onMove(fileItem: FileItem?) {
        val searchActivity = this.activity
        val msg = searchActivity.handler.obtainMessage()
        msg.what = 4
        msg.obj = fileItem
        searchActivity.handler.sendMessage(msg)
    }

    public override fun onPrint(fileItem: FileItem?) {
        if (fileItem != null) {
            val name = fileItem.name
            val s = StringDecoder.decodeString("", "")
            FolderInternalActivity.start(2, this.activity, name, s)
        }
    }

    public override fun onAddDesktop(fileItem: FileItem?, isChecked: Boolean) {
        val searchActivity = this.activity
        val msg = searchActivity.handler.obtainMessage()
        msg.what = 8
        msg.obj = fileItem
        msg.arg1 = if (isChecked) 1 else 0
        searchActivity.handler.sendMessage(msg)
    }

    public override fun onCompress(fileItem: FileItem?, isEnabled: Boolean) {
        val searchActivity = this.activity
        val msg = searchActivity.handler.obtainMessage()
        msg.what = 5
        msg.obj = fileItem
        msg.arg1 = if (isEnabled) 0 else 1
        searchActivity.handler.sendMessage(msg)
    }

    public override fun onSplit(fileItem: FileItem?, isChecked: Boolean) {
        val searchActivity = this.activity
        if (isChecked) {
            PdfSearchActivity.unlockAndRun(
                searchActivity,
                fileItem,
                StringDecoder.decodeString("", ""),
                PageManagerCallback(this, fileItem),
                true
            )
        } else {
            PDFPageManagerActivity.start(
                searchActivity,
                StringDecoder.decodeString("", ""),
                fileItem!!
            )
        }
    }

    public override fun onMerge(primaryFile: FileItem?, isChecked: Boolean, showLongBanner: Boolean) {
        activity.openFile(primaryFile, showLongBanner, false)
    }

    public override fun onSetPassword(fileItem: FileItem?) {
        val searchActivity = this.activity
        val msg = searchActivity.handler.obtainMessage()
        msg.what = 6
        msg.obj = fileItem
        searchActivity.handler.sendMessage(msg)
    }

    public override fun onManagePages(fileItem: FileItem?, isChecked: Boolean) {
        val searchActivity = this.activity
        if (isChecked) {
            PdfSearchActivity.unlockAndRun(
                searchActivity,
                fileItem,
                StringDecoder.decodeString("", ""),
                HomeCallback(this),
                false
            )
        } else {
            TrackingHelper.logInternal(
                searchActivity,
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", "")
            )
            val item = MergeItem(
                ads.request.AdHelpers.copyInfo(fileItem!!)!!,
                false,
                "",
                fileItem.size
            )
            MergePdfChooserActivity.start(
                searchActivity,
                item,
                StringDecoder.decodeString("", "")
            )
        }
    }

    public override fun onDetails(fileItem: FileItem?) {
        // No action
    }

    public override fun onConvertImage(fileItem: FileItem?, isChecked: Boolean) {
        val searchActivity = this.activity
        if (isChecked) {
            PdfSearchActivity.unlockAndRun(
                searchActivity,
                fileItem,
                StringDecoder.decodeString("", ""),
                FolderActionHandler(this, fileItem),
                true
            )
        } else {
            TrackingHelper.logInternal(
                searchActivity,
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", "")
            )
            SplitPdfActivity.start(
                searchActivity,
                fileItem!!,
                StringDecoder.decodeString("", "")
            )
        }
    }

    public override fun onRemove(fileItem: FileItem?) {
        val searchActivity = this.activity
        DialogUtils.dismissInput(searchActivity, searchActivity.searchEdit)
        val dialog = PdfDetailDialog(searchActivity, fileItem!!)
        searchActivity.detailDialog = dialog
        if (dialog.isShowing()) return
        searchActivity.beforeShowDialog(searchActivity)
        dialog.show()
    }

    public override fun onSelectionChange(fileItem: FileItem?, isEnabled: Boolean) {
        val searchActivity = this.activity
        if (isEnabled) {
            PdfSearchActivity.unlockAndRun(
                searchActivity,
                fileItem,
                StringDecoder.decodeString("", ""),
                DelegatingCallback(this, fileItem),
                true
            )
        } else {
            searchActivity.fileOpener.open(fileItem!!, "", null)
        }
    }
}
