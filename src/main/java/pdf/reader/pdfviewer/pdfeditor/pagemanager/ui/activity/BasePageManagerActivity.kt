package pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity

import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.appcompat.app.AppCompatActivity
import lib.editor.pdfeditor.ZjPDFCore

/** A screen that edits the pages of one open PDF: its engine and main-thread handler. */
abstract class BasePageManagerActivity : AppCompatActivity() {
    @JvmField var pdfCore: ZjPDFCore? = null
    @JvmField val handler = Handler(Looper.getMainLooper()) { onMessage(it) }

    /** A message sent to [handler] (not a posted step); true when handled. */
    open fun onMessage(msg: Message): Boolean = false

    /** The page-size panel changed these zero-based pages. */
    open fun onPagesReady(pages: List<Int>) {}
}
