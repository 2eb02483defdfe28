package app.callbacks3

import android.text.TextUtils
import app.analytics2.TrackingHelper
import app.filewatch.FileScanner
import app.operate.OperatePanel
import app.pdffiles.FileItem
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import app.ui3.BaseActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplitPdfActivity
import app.pdf.actions.DocumentOpener
import ads.request.StringDecoder

class SplitCallback(
    val activity: SplitPdfActivity
) : OperatePanel.OperateListener {

    override fun onCloseClicked() {
        TrackingHelper.logInternal(
            activity,
            StringDecoder.AdHelpers.decodeString("", ""),
            StringDecoder.AdHelpers.decodeString("", ""),
            StringDecoder.AdHelpers.decodeString("", "")
        )
        BaseActivity.closeScreen(
            this@SplitCallback.activity,
            TextUtils.equals(
                this@SplitCallback.activity.entrySource,
                StringDecoder.AdHelpers.decodeString("", "")
            )
        )
    }

    override fun onNotReally() {}

    override fun onItemSelected(fileItem: FileItem) {
        TrackingHelper.logInternal(
            activity,
            StringDecoder.AdHelpers.decodeString("", ""),
            StringDecoder.AdHelpers.decodeString("", ""),
            StringDecoder.AdHelpers.decodeString("", "")
        )
        DocumentOpener.open(
            this@SplitCallback.activity,
            fileItem.filePath,
            fileItem,
            0,
            StringDecoder.AdHelpers.decodeString("", "")
        )
        fileItem.state = 1
        fileItem.lastOpenTime = System.currentTimeMillis()
        FileScanner.instance.saveFileAsync(this@SplitCallback.activity, fileItem)
        ReaderApplication.getInstance().markOpened(fileItem.filePath)
    }

    override fun onSatisfied() {}
}
