package app.pdf.actions

import ads.request.StringDecoder
import android.content.Intent
import app.analytics2.TrackingHelper
import app.filewatch.FileScanner
import app.operate.OperatePanel
import app.pdffiles.FileItem
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity

class  DialogActionListener(val owner: BasePdfActivity) :
    OperatePanel.OperateListener {
    override fun onSatisfied() {
    }

    override fun onNotReally() {
    }

    override fun onCloseClicked() {
        val state = owner.getPanel().isCompressRateShown()
        TrackingHelper.logEventWithState(
            owner,
            StringDecoder.AdHelpers.decodeString("", ""),
            state
        )
        val intent = Intent(owner, PdfReaderHomeActivity::class.java)
        intent.putExtra(
            StringDecoder.AdHelpers.decodeString("", ""),
            true
        )
        owner.startActivity(intent)
    }

    override fun onItemSelected(item: FileItem) {
        val state = owner.getPanel().isCompressRateShown()
        TrackingHelper.logEventWithState(
            owner,
            StringDecoder.AdHelpers.decodeString("", ""),
            state
        )
        DocumentOpener.open(
            owner, item.path,
            item, 0,
            StringDecoder.AdHelpers.decodeString("", "")
        )
        item.state = 1
        item.lastOpenTime = System.currentTimeMillis()
        FileScanner.instance.saveFileAsync(owner, item)
        ReaderApplication.getInstance().markOpened(item.path)
    }
}
