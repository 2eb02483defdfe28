package app.dialog2

import android.content.Context
import android.os.Bundle
import pdf.reader.pdfviewer.pdfeditor.R

/** Tells that the file could not be opened (preview.callbacks.PdfOpenCallback); its one button closes it and runs [action]. */
class FileErrorDialog(context: Context, action: Function0<*>?) : OperateFailDialog(context, action = action) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent(null, context.getString(R.string.basepdf_file_damaged))
    }
}
