package pdf.reader.pdfviewer.pdfeditor.ui.act

import app.pdf.actions.BaseDocumentActivity
import pdf.reader.pdfviewer.pdfeditor.R

/**
 * The search screen over files and folders (opened from the folder screen and the recycle bin),
 * one tab a kind.
 */
class PdfAndFolderSearchActivity : BaseDocumentActivity() {

    override fun getLayoutResId(): Int = R.layout.activity_search

    override fun initData() {}

    override fun initViews() {}

    companion object {
        const val TAG = "PdfAndFolderSearchActivity"
        const val SEARCH_TAG = "search_all"
        const val FROM_SEARCH = "from_search"

        @JvmField
        val TAB_NAMES = arrayOf("file", "folder")

        @JvmStatic
        fun getFileName(path: String?): String = PdfSearchActivity.getFileName(path)
    }
}
