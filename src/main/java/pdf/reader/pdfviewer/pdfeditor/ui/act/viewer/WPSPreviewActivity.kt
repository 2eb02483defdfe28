package pdf.reader.pdfviewer.pdfeditor.ui.act.viewer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.widget.ScrollView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import app.index.TileIndex
import com.google.android.spw.fc.doc.DOCXReader
import com.google.android.spw.fc.doc.TXTKit
import com.google.android.spw.fc.rtf.RTFReader
import com.google.android.spw.system.ControlContext
import com.google.android.spw.system.TextLoader
import com.google.android.spw.wp.control.Word
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.wps.WPSViewerScrollHandleInter
import java.io.File
import java.util.Locale

/**
 * The office viewer screen: reads the file it is handed (EXTRA_PATH, or the data of a VIEW intent)
 * into the office engine's document model off the main thread and shows its pages.
 */
open class WPSPreviewActivity : AppCompatActivity(), ControlContext.Frame {

    var path: String? = null
    var control: ControlContext? = null
    var word: Word? = null
    var destroyed = false
    /** The page scroll handle over the page list; set once the pages are shown. */
    @JvmField
    var scrollHandle: WPSViewerScrollHandleInter? = null

    val handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            if (destroyed) return
            when (msg.what) {
                TextLoader.MSG_DONE -> showDocument(msg.obj as TileIndex)
                ControlContext.MSG_ERROR -> onOpenError(msg.obj as Throwable)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val filePath = intent.getStringExtra(EXTRA_PATH) ?: intent.data?.path
        if (filePath == null || !File(filePath).isFile) {
            finish()
            return
        }
        path = filePath
        title = File(filePath).name
        val context = ControlContext(this, handler)
        control = context
        when (File(filePath).extension.lowercase(Locale.ROOT)) {
            "txt" -> TXTKit.instance().readText(context, handler, filePath)
            "docx" -> TextLoader(context, handler, DOCXReader(context, filePath)).start()
            "rtf" -> TextLoader(context, handler, RTFReader(context, filePath)).start()
            else -> onOpenError(UnsupportedOperationException(filePath))
        }
    }

    override fun getActivity(): Activity = this

    fun isAlive(): Boolean = !isFinishing && !isDestroyed && !destroyed

    open fun showDocument(document: TileIndex) {
        val view = Word(this, document)
        word = view
        control?.setView(view)
        val scroll = ScrollView(this)
        scroll.addView(view)
        setContentView(scroll)
    }

    /** The file could not be read: say so and leave the screen. */
    fun onOpenError(error: Throwable) {
        Toast.makeText(this, getString(pdf.reader.pdfviewer.pdfeditor.R.string.office_open_failed), Toast.LENGTH_SHORT).show()
        finish()
    }

    override fun onDestroy() {
        destroyed = true
        super.onDestroy()
    }

    companion object {
        const val EXTRA_PATH = "path"

        @JvmStatic
        fun start(context: Context, path: String) {
            context.startActivity(Intent(context, WPSPreviewActivity::class.java).putExtra(EXTRA_PATH, path))
        }
    }
}
