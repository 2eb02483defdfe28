package pdf.reader.pdfviewer.pdfeditor.utils

import android.content.Context
import app.dialog2.PdfDetailDialog
import app.pdffiles.FileItem

/** The file dialogs the viewers open from their menus. */
object FileDialogs {
    /** Shows a file's info (PdfDetailDialog) from the screen [source] names (ClickDispatcher2 kind 3: the office viewer). */
    @JvmStatic
    fun showFileInfoDialog(context: Context, path: String?, item: FileItem, mode: Int, source: String?) {
        PdfDetailDialog(context, item).show()
    }
}
