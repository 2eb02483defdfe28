package app.dialog2

import android.content.Context
import android.text.format.DateFormat
import android.text.format.Formatter
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import app.pdffiles.FileItem
import pdf.reader.pdfviewer.pdfeditor.R
import java.io.File

/** A file's details (name, place, size, last change), from a file list's or a viewer's More > Details; OK closes it. */
class PdfDetailDialog(context: Context, val item: FileItem) : AppCompatDialog(context) {
    init {
        setContentView(R.layout.dialog_pdf_detail_pagetools)
        val file = item.path?.let { File(it) }
        val modified = if (item.lastModified > 0) item.lastModified else file?.lastModified() ?: 0L
        val size = if (item.size > 0) item.size else file?.length() ?: 0L
        findViewById<TextView>(R.id.pdf_detail_name)!!.text = item.fileName()
        findViewById<TextView>(R.id.pdf_detail_path)!!.text = item.path
        findViewById<TextView>(R.id.pdf_detail_size)!!.text = Formatter.formatFileSize(context, size)
        findViewById<TextView>(R.id.pdf_detail_time)!!.text = DateFormat.format("yyyy-MM-dd HH:mm", modified)
        findViewById<TextView>(R.id.pdf_detail_ok)!!.setOnClickListener(app.callbacks3.PdfActionClickListener(this, 8))
    }
}
