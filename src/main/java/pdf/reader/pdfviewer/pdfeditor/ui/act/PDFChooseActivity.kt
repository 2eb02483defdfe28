package pdf.reader.pdfviewer.pdfeditor.ui.act

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.print.PrintManager
import androidx.appcompat.app.AppCompatActivity
import app.cache.ListMode
import app.pdffiles.FileItem
import app.print.PdfPrintAdapter
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity

/**
 * The file picker screen: the home list in pick mode, for the tools that need a PDF or office file
 * chosen first.
 */
class PDFChooseActivity : AppCompatActivity() {

    /** Set while the list must be reloaded when the screen is next shown. */
    @JvmField
    var pendingRefresh = false

    /** The tool the file is picked for. */
    @JvmField
    var listMode: ListMode = ListMode.NORMAL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf_choose)
        listMode = intent.getSerializableExtra(EXTRA_LIST_MODE) as? ListMode ?: listMode
        findViewById<android.view.View>(R.id.choose_search_btn).setOnClickListener { openSearch() }
    }

    /** The search button: opens the file-name search (app.action.ActionHandler kind 2's step; that class mixes other screens' code). */
    fun openSearch() {
        startActivity(Intent(this, PdfSearchActivity::class.java))
    }

    fun isAlive(): Boolean = !isFinishing && !isDestroyed

    /** Print mode: hands the picked file to Android's print service. */
    fun printFile(fileItem: FileItem) {
        val printManager = getSystemService(Context.PRINT_SERVICE) as PrintManager
        printManager.print(fileItem.name ?: "", PdfPrintAdapter(fileItem.path), null)
    }

    /** Split mode: opens the split screen on the picked file. */
    fun splitFile(fileItem: FileItem) {
        SplitPdfActivity.start(this, fileItem, null)
    }

    /** Organize-pages mode: opens the page manager on the picked file. */
    fun extractPages(fileItem: FileItem) {
        PDFPageManagerActivity.start(this, fileItem, null)
    }

    companion object {
        const val EXTRA_LIST_MODE = "list_mode"

        @JvmStatic
        fun start(context: Context, mode: ListMode) {
            context.startActivity(Intent(context, PDFChooseActivity::class.java).putExtra(EXTRA_LIST_MODE, mode))
        }
    }
}
