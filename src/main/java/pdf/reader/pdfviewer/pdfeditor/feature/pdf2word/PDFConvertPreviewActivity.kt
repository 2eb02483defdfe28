package pdf.reader.pdfviewer.pdfeditor.feature.pdf2word

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.libconvert.b_2
import app.ui.tasks.DestroyRunnable
import app.cache.ListMode
import app.pdffiles.FileItem
import lib.editor.pdfeditor.ZjPDFCore
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils
import java.io.File

/**
 * PDF to Word: shows the PDF handed in and converts it to a Word file (.docx) in the convert
 * folder; the converter reports through [PdfConvertPreviewListener].
 */
class PDFConvertPreviewActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_PATH = "path"
        const val EXTRA_PASSWORD = "password"
        const val EXTRA_FROM_EXTERNAL = "from_external"

        @JvmStatic
        fun start(context: Context, path: String, password: String?, fromExternal: Boolean) {
            context.startActivity(
                Intent(context, PDFConvertPreviewActivity::class.java)
                    .putExtra(EXTRA_PATH, path)
                    .putExtra(EXTRA_PASSWORD, password)
                    .putExtra(EXTRA_FROM_EXTERNAL, fromExternal)
            )
        }

        /** The screen may sleep again once a conversion is over. */
        @JvmStatic
        fun onConvertEnded(activity: PDFConvertPreviewActivity) {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }

        /** A conversion that gave no file: the convert button can be pressed again. */
        @JvmStatic
        fun onConvertAborted(activity: PDFConvertPreviewActivity) {
            activity.convertButton.isEnabled = true
        }
    }

    /** The result area: progress while converting, then the converted files. */
    class ResultPanel(private val root: View) {
        private val progressBar: ProgressBar = root.findViewById(R.id.pdf2word_progress)
        private val statusView: TextView = root.findViewById(R.id.pdf2word_status)
        private val resultView: TextView = root.findViewById(R.id.pdf2word_result)
        private var loadingContainer: View? = null
        private var rateCallback: Runnable? = null
        var items: List<FileItem?> = emptyList()

        fun setRateCallback(callback: Runnable?) {
            rateCallback = callback
        }

        fun showLoading(container: View, text: String, mode: ListMode, options: Bundle?) {
            loadingContainer = container
            container.visibility = if (mode == ListMode.LOADING) View.VISIBLE else View.GONE
            statusView.text = text
            progressBar.progress = 0
            resultView.visibility = View.GONE
        }

        fun setProgress(progress: Int) {
            progressBar.progress = progress
        }

        fun showResult(text: String, items: List<FileItem?>, keepLoading: Boolean) {
            this.items = items
            if (!keepLoading) {
                loadingContainer?.visibility = View.GONE
            }
            resultView.visibility = View.VISIBLE
            resultView.text = (listOf(text) + items.mapNotNull { it?.name }).joinToString("\n")
            rateCallback?.run()
        }

        fun resetContainer() {
            loadingContainer?.visibility = View.GONE
            progressBar.progress = 0
        }
    }

    @JvmField val mainHandler = Handler(Looper.getMainLooper())
    @JvmField
    var sourceFile: String? = null
    @JvmField
    var sourcePassword: String? = null
    @JvmField
    var pdfCore: ZjPDFCore? = null
    @JvmField
    var convertStarted = false
    @JvmField
    var convertListener: PdfConvertPreviewListener? = null
    /** What the converter is asked for: its options and whether the source is kept beside the result. */
    @JvmField
    var convertOptions = 0
    @JvmField
    var convertType = false
    /** The overlay faded out over the preview, when the screen has one. */
    @JvmField
    var fadeContainer: ViewGroup? = null
    var isConverting = false
    var hasConverted = false
    var convertedFile: FileItem? = null
    /** The converter's failure code of the last conversion, 0 when none failed. */
    var errorCode = 0
    /** Set when the screen opts out of the immersive layout. */
    var skipImmersive = false
    /** The root the immersive layout re-applies insets to. */
    var contentRoot: View? = null
    val rateCallback: Runnable? = null
    val loadingOptions: Bundle? = null

    private lateinit var resultPanel: ResultPanel
    private lateinit var loadingContainer: View
    lateinit var convertButton: Button

    fun getResultPanel(): ResultPanel = resultPanel

    fun getLoadingContainer(): View = loadingContainer

    fun isAlive(): Boolean = !isFinishing && !isDestroyed

    fun onConvertStarted() {
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pdf_convert_preview)
        sourceFile = intent.getStringExtra(EXTRA_PATH)
        sourcePassword = intent.getStringExtra(EXTRA_PASSWORD)
        resultPanel = ResultPanel(window.decorView)
        loadingContainer = findViewById(R.id.pdf2word_loading)
        convertButton = findViewById(R.id.pdf2word_convert)
        val title = findViewById<TextView>(R.id.pdf2word_title)
        val path = sourceFile ?: return
        title.text = File(path).name
        try {
            val core = ZjPDFCore(this, path)
            pdfCore = core
            if (!core.needsPassword() || core.authenticatePassword(sourcePassword ?: "")) {
                title.text = File(path).name + " (" + core.countPages() + ")"
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        convertButton.setOnClickListener { startConvert() }
    }

    /**
     * Converts [sourceFile] to a Word file in the convert folder, named after the PDF, through
     * [Pdf2WordHelper]; [PdfConvertPreviewListener] hears its progress and result.
     */
    fun startConvert() {
        if (sourceFile == null) return
        if (isConverting) return
        convertButton.isEnabled = false
        isConverting = true
        errorCode = 0
        app.ui.tasks.DeferredTask2(this, 0).invoke()
        convertListener?.onStart()
    }

    /** The screen keeps its immersive layout whenever it has the focus back (app.ui.tasks.SwitchRunnable kind 0). */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) app.ui.tasks.SwitchRunnable(this, 0).run()
    }

    /** Back stops a conversion under way and leaves (app.ui.tasks.ViewActionTask kind 0). */
    override fun onBackPressed() {
        app.ui.tasks.ViewActionTask(this, 0).invoke()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (isConverting) {
            b_2.d(this).cancelForce()
        }
        DestroyRunnable(this, 1).run()
    }

    // The content as the code's bar animators move it (PreviewBarAnimator, SystemBarAnimListener: two copies, no creator).
    val contentContainer: View? get() = contentRoot
    val previewView: View? get() = contentRoot
    /** A point the content is shifted to as the bars go, and the content's top margin before. */
    var offsetPoint: android.graphics.Point? = null
    var baseTopMargin = 0
    /** Moves the overlay over the content (the fade container) by x, y; the content itself moves by its margin. */
    fun applyOffset(x: Int, y: Int) {
        fadeContainer?.let { it.translationX = x.toFloat(); it.translationY = y.toFloat() }
    }
    fun offsetContent(x: Int, y: Int) = applyOffset(x, y)

    /** Takes the converter's [bundle] into the screen's extras (tasks2.DispatchRunnable kind 1, while the screen is alive). */
    fun applyBundle(bundle: Bundle) {
        intent.putExtras(bundle)
    }
    /** The immersive layout hides the navigation bar too (app.ui.tasks.SwitchRunnable kind 0). */
    @JvmField var hideNavigation = false
    /** The panel at the foot of the screen and how far the page area reaches under it (LayoutChangeListener kind 0 measures it). */
    @JvmField var bottomPanel: View? = null
    @JvmField var bottomOverlap = 0

    /** The page area keeps clear of the bottom panel by the overlap. */
    fun updateBottomOverlap() {
        findViewById<View>(R.id.pdf_touch_intercept_layout)?.setPadding(0, 0, 0, bottomOverlap)
    }
    /** The preview's page reader, when the preview is one (ViewTaskRunnable kind 0 redraws it with a new engine). */
    val readerView: lib.editor.pdfeditor.ReaderView? get() = previewView as? lib.editor.pdfeditor.ReaderView
}
