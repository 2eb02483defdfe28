package app.pdf.actions

import ads.request.StringDecoder
import android.content.Intent
import app.operate.OperatePanel
import app.pdffiles.FileItem
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity

class  OpenHomeListener(val owner: BasePdfActivity) :
    OperatePanel.OperateListener {
    override fun onSatisfied() {
    }

    override fun onNotReally() {
    }

    override fun onCloseClicked() {
        val intent = Intent(owner, PdfReaderHomeActivity::class.java)
        intent.putExtra(
            StringDecoder.AdHelpers.decodeString("", ""),
            true
        )
        owner.startActivity(intent)
    }

    override fun onItemSelected(item: FileItem) {
    }
}
