package app.faqcallbacks

import app.pdffiles.FileItem
import app.pdffiles.PdfRepository
import pdf.reader.pdfviewer.pdfeditor.ui.act.faq.FAQActivity
import pdf.reader.pdfviewer.pdfeditor.utils.AppExecutors

/** The scanner's record of a file picked from the help screen: on the main thread the loading dialog closes and the file opens. */
class FaqFileCallback(val activity: FAQActivity) : PdfRepository.ListCallback {
    override fun onLoaded(files: ArrayList<FileItem>) {
        AppExecutors.getInstance().mainExecutor.execute {
            activity.lazyLoadingDialog.value.cancel()
            files.firstOrNull()?.let { activity.openPdfDirect(it) }
        }
    }

    override fun onError() {
        AppExecutors.getInstance().mainExecutor.execute {
            activity.lazyLoadingDialog.value.cancel()
        }
    }
}
