package pdf.reader.pdfviewer.pdfeditor.ui.act

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import pdf.reader.pdfviewer.pdfeditor.R

/**
 * The file picker screen: the home list in pick mode, for the tools that need a PDF or office file
 * chosen first.
 */
class PDFChooseActivity : AppCompatActivity() {

    /** Set while the list must be reloaded when the screen is next shown. */
    @JvmField
    var pendingRefresh = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
    }

    fun isAlive(): Boolean = !isFinishing && !isDestroyed

    companion object
}
