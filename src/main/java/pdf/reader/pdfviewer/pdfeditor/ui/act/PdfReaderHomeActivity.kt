package pdf.reader.pdfviewer.pdfeditor.ui.act

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import pdf.reader.pdfviewer.pdfeditor.R

/**
 * The home screen: the file list, the tools hub and the app's entry points.
 */
class PdfReaderHomeActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
    }

    fun isAlive(): Boolean = !isFinishing && !isDestroyed
}
