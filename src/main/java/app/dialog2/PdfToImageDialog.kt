package app.dialog2

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import app.dialogs.PreviewActionClickListener
import app.listeners2.ActionClickListener
import pdf.reader.pdfviewer.pdfeditor.R
import ui.popup.CallbackAdapter

/**
 * The viewer's PDF-to-image prompt (tools sheet, CallbackDispatcher): Page images (ActionClickListener
 * kind 9) or One long image (PreviewActionClickListener kind 7, listener.onConfirmClick) converts the
 * open file through listener.target, the viewer; Cancel closes it.
 */
class PdfToImageDialog(context: Context, @JvmField val listener: CallbackAdapter) : AppCompatDialog(context) {
    init {
        setContentView(R.layout.dialog_pdf_to_image)
        findViewById<View>(R.id.pdf_to_image_convert)!!.setOnClickListener(ActionClickListener(this, 9))
        findViewById<View>(R.id.pdf_to_image_long)!!.setOnClickListener(PreviewActionClickListener(this, 7))
        findViewById<View>(R.id.pdf_to_image_cancel)!!.setOnClickListener { dismiss() }
    }
}
