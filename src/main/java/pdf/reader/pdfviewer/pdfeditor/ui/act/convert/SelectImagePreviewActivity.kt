package pdf.reader.pdfviewer.pdfeditor.ui.act.convert

import androidx.appcompat.app.AppCompatActivity

/** The preview of the images picked for a PDF (images to PDF); its view model comes from app.callbacks3.LaunchInvoker kind 3. */
class SelectImagePreviewActivity : AppCompatActivity() {
    companion object
}
