package pdf.reader.pdfviewer.pdfeditor.ui.act

import app.pdf.actions.BaseDocumentActivity
import pdf.reader.pdfviewer.pdfeditor.R
import java.io.File
import java.util.Locale

/**
 * The file-name search screen of the home list (SearchViewModel keeps its query, results and
 * history).
 */
class PdfSearchActivity : BaseDocumentActivity() {

    override fun getLayoutResId(): Int = R.layout.activity_search

    override fun initData() {}

    override fun initViews() {}

    companion object {
        const val TAG = "PdfSearchActivity"
        const val SOURCE = "search"

        @JvmField
        var searchTag: String = TAG
        @JvmField
        var searchSource: String = SOURCE

        /** The file's name with its extension. */
        @JvmStatic
        fun getFileName(path: String?): String = if (path == null) "" else File(path).name

        /** The name shown for a file: its name without the extension. */
        @JvmStatic
        fun getDisplayName(path: String?): String = getFileName(path).substringBeforeLast('.')

        /** The file's type as its upper-case extension, empty when it has none. */
        @JvmStatic
        fun fileTypeOf(path: String?): String {
            val name = getFileName(path)
            return if (name.contains('.')) name.substringAfterLast('.').uppercase(Locale.ROOT) else ""
        }
    }
}
