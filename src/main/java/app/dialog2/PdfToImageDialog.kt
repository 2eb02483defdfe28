package app.dialog2

import android.content.Context
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import ads.request.StringDecoder.AdHelpers
import app.analytics2.TrackingHelper
import app.gate.FeatureGate
import app.pdf.preview.ConvertActionCallback
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity
import ui.popup.CallbackAdapter

/**
 * The viewer's PDF-to-image prompt (tools sheet, CallbackDispatcher): Page images or One long image
 * converts the open file through listener.target, the viewer; Cancel closes it. The two choices run
 * the steps of app.listeners2.ActionClickListener kind 9 and app.dialogs.PreviewActionClickListener
 * kind 7 (both stay out with their reasons).
 */
class PdfToImageDialog(context: Context, @JvmField val listener: CallbackAdapter) : AppCompatDialog(context) {
    init {
        setContentView(R.layout.dialog_pdf_to_image)
        findViewById<View>(R.id.pdf_to_image_convert)!!.setOnClickListener {
            if (FeatureGate.canProceed()) {
                val activity = listener.target as PDFPreviewActivity
                TrackingHelper.logInternal(activity, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""))
                val pdfFile = activity.currentFile
                if (pdfFile != null) {
                    activity.runAction(ConvertActionCallback(activity, AdHelpers.decodeString("", ""), false, !activity.password.isNullOrEmpty(), pdfFile))
                }
                dismiss()
            }
        }
        findViewById<View>(R.id.pdf_to_image_long)!!.setOnClickListener {
            if (FeatureGate.canClick()) {
                listener.onConfirmClick()
                dismiss()
            }
        }
        findViewById<View>(R.id.pdf_to_image_cancel)!!.setOnClickListener { dismiss() }
    }
}
