/*
 * Opens PDFPageManagerActivity on a copy built from the first decrypted result once DecryptTask
 * hands its results back.
 */
package unlock

import ads.request.StringDecoder
import app.data.PdfHelper
import app.pdffiles.FileItem
import decrypt.FileEntry
import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfSearchResultListener

/** A locked search result's page manager (its more menu): the unlocked copy opens in PDFPageManagerActivity. */
class PageManagerCallback(private val listener: PdfSearchResultListener, private val file: FileItem?) : DecryptTask.DecryptListener {
    override fun onDecrypted(result: ArrayList<*>) {
        // Nothing opens when the result list is empty or its first item is not a FileEntry.
        val entry = result.firstOrNull() as? FileEntry ?: return
        // An entry without a path also stops here; the search result's file is used when it is
        // given, the entry's own file when it is null.
        val copy = PdfHelper.copyWithPath(entry.file.path ?: return, file ?: entry.file)
        PDFPageManagerActivity.start(listener.activity, StringDecoder.decodeString("", ""), copy)
    }
}
