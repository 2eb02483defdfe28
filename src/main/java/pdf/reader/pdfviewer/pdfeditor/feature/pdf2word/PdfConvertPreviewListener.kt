/*
 * Drives the result panel of a PDFConvertPreviewActivity through a conversion. onStart installs
 * the rate callback, shows the loading state on the loading container and then tells the activity
 * the conversion has started. onCancel and onFinish run the same four steps: clear isConverting,
 * end the conversion, reset the panel and report it aborted. onFileSelected instead records the
 * file, sets hasConverted, logs an event and shows the finish text.
 */
package pdf.reader.pdfviewer.pdfeditor.feature.pdf2word

import ads.request.StringDecoder
import app.analytics2.TrackingHelper
import app.cache.ListMode
import app.pdffiles.FileItem
import app.ui.tasks.NoOpClickListener
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.ui.callback.PdfProgressListener

class PdfConvertPreviewListener(
    val activity: PDFConvertPreviewActivity,
) : PdfProgressListener {

    override fun onCancel() {
        activity.isConverting = false
        PDFConvertPreviewActivity.onConvertEnded(activity)
        activity.getResultPanel().resetContainer()
        PDFConvertPreviewActivity.onConvertAborted(activity)
    }

    override fun onProgress(progress: Float) {
        // toInt truncates toward zero, so a progress of 42.9 shows as 42.
        activity.getResultPanel().setProgress(progress.toInt())
    }

    override fun onFileSelected(file: FileItem?) {
        activity.isConverting = false
        PDFConvertPreviewActivity.onConvertEnded(activity)
        activity.hasConverted = true
        activity.convertedFile = file
        TrackingHelper.logInternal(
            activity,
            StringDecoder.decodeString("H2kGaRpo", "glJt6vn2"),
            StringDecoder.decodeString("V2leaTFoFXMvb3c=", "FulCkASs"),
            StringDecoder.decodeString("QWRWMnc=", "nimn0x4c")
        )
        // A null file gives an empty list rather than a list holding null, so the finish text is
        // shown with no entries.
        val itemList: List<FileItem?> = if (file != null) {
            listOf(file)
        } else {
            emptyList()
        }
        val successText = activity.getString(R.string.AM_s_convert_finish)
        activity.getResultPanel().showResult(successText, itemList, false)
    }

    override fun onStart() {
        val panel = activity.getResultPanel()
        panel.setRateCallback(activity.rateCallback)
        val cancelBtn = activity.getLoadingContainer()
        cancelBtn.setOnClickListener(NoOpClickListener())
        val loadingText = activity.getString(R.string.AM_s_loading)
        activity.getResultPanel().showLoading(
            cancelBtn,
            loadingText,
            ListMode.LOADING,
            activity.loadingOptions
        )
        activity.onConvertStarted()
    }

    override fun onFinish() {
        activity.isConverting = false
        PDFConvertPreviewActivity.onConvertEnded(activity)
        activity.getResultPanel().resetContainer()
        PDFConvertPreviewActivity.onConvertAborted(activity)
    }
}
