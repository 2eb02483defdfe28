package app.callbacks3

import android.text.TextUtils
import app.analytics2.TrackingHelper
import app.filewatch.FileScanner
import app.operate.OperatePanel
import app.pdffiles.FileItem
import ads.request.StringDecoder
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivity
import app.pdf.actions.DocumentOpener

class MergeActionHandler(
    val activity: MergePdfActivity) : OperatePanel.OperateListener {

    override fun onCloseClicked() {
        TrackingHelper.logInternal(
            activity,
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
        activity.closePage(TextUtils.equals(activity.mode, StringDecoder.decode("", "")))
    }

    override fun onSatisfied() = Unit
    override fun onNotReally() = Unit
    override fun onItemSelected(item: FileItem) {
        TrackingHelper.logInternal(
            activity,
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
        DocumentOpener.open(activity, item.path, item, 0, StringDecoder.decode("", ""))
        val instance: FileScanner = FileScanner.instance
        item.state = 1
        item.lastOpenTime = System.currentTimeMillis()
        instance.saveFileAsync(activity, item)
        ReaderApplication.getInstance().markOpened(item.path)
    }


}
