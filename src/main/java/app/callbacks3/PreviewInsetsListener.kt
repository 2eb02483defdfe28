package app.callbacks3

import android.content.res.Configuration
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
        val imeInsets = insets.getInsets(WindowInsetsCompat2.Type.ime())
        val barInsets = insets.getInsets(WindowInsetsCompat2.Type.systemBars())
        val visible = insets.isVisible(WindowInsetsCompat2.Type.ime())
        val act = host as EditNoteActivity
        if (act.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE && visible && !act.keyboardShown) {
            act.setImeAdjusted(false)
        }
        view.setPadding(
            barInsets.left,
            barInsets.top,
            barInsets.right,
            Math.max(imeInsets.bottom, barInsets.bottom)
        )
        if (act.keyboardShown && !visible) {
            act.onKeyboardHidden()
        }
        act.keyboardShown = visible
        return WindowInsetsCompat2.CONSUMED.consumeSystemWindowInsets()
    }

    val isReadyToShow: Boolean get() = (!(host as PDFPreviewActivity).isActionBlocked() && (host as PDFPreviewActivity).overlayView?.visibility != View.VISIBLE)
}
