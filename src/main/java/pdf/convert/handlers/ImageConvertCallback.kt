package pdf.convert.handlers

import app.pdffiles.FileItem
import app.pdffiles.PdfRepository
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFConvertActivity
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils
import java.util.ArrayList

/** The PDF written from images at [path] is in the lists: the convert screen opens it (DispatchRunnable2 kind 11). */
class ImageConvertCallback(private val path: String, private val activity: Img2PDFConvertActivity) : PdfRepository.ListCallback {
    override fun onLoaded(list: ArrayList<FileItem>) = FileUtils.openFile(activity, path)

    override fun onError() {}
}
