package app.callbacks3

import android.view.View
import decrypt.FileEntry
import androidx.core.view.OnApplyWindowInsetsListener as InsetsListener
import androidx.core.view.WindowInsetsCompat as WindowInsetsCompat2
import app.pdffiles.FileItem
import app.ui3.BaseActivity
import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity

class PreviewInsetsListener(
    val host: BaseActivity) : InsetsListener, DecryptTask.DecryptListener {

    override fun onDecrypted(result: ArrayList<*>) = onItemsLoaded(ArrayList(result.filterIsInstance<FileEntry>()))

    fun onItemsLoaded(list: ArrayList<FileEntry>) {
        val home = host as PdfReaderHomeActivity
        if (!list.isEmpty()) {
            val fi = home.fileAdapter.files[0]
            home.openFile(list[0].path, fi)
        }
    }

    override fun onApplyWindowInsets(view: View, insets: WindowInsetsCompat2): WindowInsetsCompat2 {
        val ins1 = insets.getInsets(8)
        val ins2 = insets.getInsets(7)
        val visible = insets.isVisible(8)
        val act = host as EditNoteActivity
        if (act.resources.configuration.orientation != 2 && visible && !act.keyboardShown) {
            act.setImeAdjusted(false)
        }
        view.setPadding(
            ins2.left,
            ins2.top,
            ins2.right,
            Math.max(ins1.bottom, ins2.bottom)
        )
        if (act.keyboardShown && !visible) {
            act.onKeyboardHidden()
        }
        act.keyboardShown = visible
        return WindowInsetsCompat2.CONSUMED.consumeSystemWindowInsets()
    }

    val isReadyToShow: Boolean get() = (!(host as PDFPreviewActivity).isActionBlocked() && (host as PDFPreviewActivity).overlayView?.visibility != View.VISIBLE)
}
