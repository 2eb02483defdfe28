package dispatch

import android.os.Bundle
import pdf.reader.pdfviewer.pdfeditor.feature.pdf2word.PDFConvertPreviewActivity

/**
 * A step posted with its arguments; kind 1: the PDF-to-Word screen's document was opened (or could
 * not be): while the screen is alive it takes the bundle it was given (TaskRunnable kind 0).
 */
class ArgsRunnable(val kind: Int, val target: Any, val args: Any?) : Runnable {
    override fun run() {
        when (kind) {
            else -> {
                val activity = target as PDFConvertPreviewActivity
                val bundle = args as Bundle?
                if (bundle != null && activity.isAlive()) activity.applyBundle(bundle)
            }
        }
    }
}
