package pdf.reader.pdfviewer.pdfeditor.utils

import android.widget.ImageView
import app.pdffiles.FileItem
import pdf.reader.pdfviewer.pdfeditor.R

/** Covers of the file lists. Only the office-document cover of the loader is written yet. */
object DocumentHelper {

    @JvmField
    val loader = CoverLoader()

    class CoverLoader {
        /** Office documents have no rendered cover: the row shows the placeholder (the lock one for a locked file). */
        fun bindCoverWithPlaceholder(imageView: ImageView, item: FileItem, animate: Boolean) {
            imageView.setImageResource(if (item.isEncrypted) R.drawable.ic_pwd else R.drawable.ic_placeholder)
        }
    }
}
