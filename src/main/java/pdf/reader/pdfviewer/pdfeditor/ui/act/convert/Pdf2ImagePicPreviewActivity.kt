package pdf.reader.pdfviewer.pdfeditor.ui.act.convert

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import app.pages.PageListAdapter
import binding.Pdf2ImagePicPreviewBinding
import lib.editor.pdfeditor.ZjPDFCore
import pdf.reader.pdfviewer.pdfeditor.R

/**
 * PDF to images, first step: the PDF's pages as thumbnails, all picked at first; the user drops or
 * picks pages, chooses JPG or PNG, and [ConvertActivity] renders the picked pages (one image each),
 * or [Pdf2ImageLongPicPreviewActivity] shows them one under another and joins them into one long image.
 */
class Pdf2ImagePicPreviewActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_PATH = "path"
        const val EXTRA_LONG_PIC = "long_pic"
        const val EXTRA_FROM = "from"
        const val EXTRA_PASSWORD = "password"
        private const val THUMB_WIDTH = 180
        /** The request code of a convert started from the viewer (read, never sent, by ConvertActionCallback). */
        @JvmField var convertRequestCode = 0

        @JvmStatic
        fun start(context: Context, path: String?, longPic: Boolean, from: String?, password: String?) {
            context.startActivity(
                Intent(context, Pdf2ImagePicPreviewActivity::class.java)
                    .putExtra(EXTRA_PATH, path).putExtra(EXTRA_LONG_PIC, longPic)
                    .putExtra(EXTRA_FROM, from).putExtra(EXTRA_PASSWORD, password)
            )
        }
    }

    private val handler = Handler(Looper.getMainLooper())
    var pdfPath: String? = null
    var password = ""
    var isLongPic = false
    /** Thumbnails by page, null until drawn. */
    val thumbs = ArrayList<Bitmap?>()
    /** The screen's views (app.callbacks3.LayoutBinder kind 1). */
    val binding by lazy { app.callbacks3.LayoutBinder(this, 1).invoke() as Pdf2ImagePicPreviewBinding }
    /** The pages, each picked or not (app.callbacks3.ActionRunner2 kind 2). */
    val adapter by lazy { app.callbacks3.ActionRunner2(this, 2).invoke() as PageListAdapter }
    val picked get() = adapter.picked

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        savedLayoutState = savedInstanceState?.getParcelable(KEY_LAYOUT)
        pdfPath = intent.getStringExtra(EXTRA_PATH)
        password = intent.getStringExtra(EXTRA_PASSWORD) ?: ""
        isLongPic = intent.getBooleanExtra(EXTRA_LONG_PIC, false)
        binding.pdfToImageRv.layoutManager = GridLayoutManager(this, 3)
        binding.pdfToImageRv.adapter = adapter
        // The picks' step: the bottom bar follows them.
        adapter.onPicked = app.callbacks3.ViewActionHandler(this, 3)
        // The two checks are always in opposite states: JPG's row (PdfActionClickListener kind 1), PNG's (PdfOptionClickListener kind 1).
        for (jpg in listOf(binding.layoutJpg, binding.checkJpg)) jpg.setOnClickListener(app.callbacks3.PdfActionClickListener(this, 1))
        for (png in listOf(binding.layoutPng, binding.checkPng)) png.setOnClickListener(app.callbacks3.PdfOptionClickListener(this, 1))
        setJpg(true)
        binding.ivBack.setOnClickListener(app.listeners2.ActionClickListener2(this, 3))
        findViewById<View>(R.id.top_select_all).setOnClickListener { selectAll() }
        binding.tvConvert.setOnClickListener { app.ixmeren.ActivityActionHandler(this, 4).invoke(it) }
        binding.tvPageNext.setOnClickListener { app.ixmeren.ClickActionHandler(this, 2).invoke(it) }
        loadPages()
    }

    /** The pages' thumbnails, as a page list (ActionRunner2 kind 2) shows them. */
    fun pageSource(): MutableList<Bitmap?> = thumbs

    fun setJpg(jpg: Boolean) {
        binding.checkJpg.isChecked = jpg
        binding.checkPng.isChecked = !jpg
    }

    /** Picks every page, or drops them all when all are picked. */
    fun selectAll() {
        if (picked.size == thumbs.size) picked.clear() else picked.addAll(thumbs.indices)
        L1()
    }

    private fun loadPages() {
        val path = pdfPath ?: return
        Thread({
            var opened: ZjPDFCore? = null
            try {
                val core = ZjPDFCore(this, path)
                opened = core
                if (core.needsPassword() && !core.authenticatePassword(password)) {
                    core.onDestroy()
                    return@Thread
                }
                val count = core.countPages()
                handler.post {
                    repeat(count) { thumbs.add(null) }
                    repeat(count) { i -> bitmapList.add(app.cache.BitmapCache().also { it.index = i }) }
                    picked.addAll(0 until count)
                    // The pages are in: the list shows them, the drawing's spinner while they are drawn.
                    app.task.SwitchTask(2, this, core).run()
                }
                for (i in 0 until count) {
                    if (isDestroyed) break // a screen left draws no more pages: it would hold itself and them till the last
                    val size = core.getPageSize(i)
                    val w = THUMB_WIDTH
                    val h = maxOf(1, Math.round(size.y * w / size.x))
                    val bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
                    core.drawPage(bitmap, i, w, h, 0, 0, w, h, null)
                    handler.post {
                        thumbs[i] = bitmap
                        bitmapList[i].currentBitmap = java.lang.ref.WeakReference(bitmap)
                        adapter.notifyItemChanged(i)
                    }
                }
                handler.post { binding.loadingView.visibility = View.GONE }
                opened = null
                core.onDestroy()
            } catch (e: Exception) {
                e.printStackTrace()
                opened?.onDestroy()
                handler.post {
                    binding.loadingView.visibility = View.GONE
                    showMessage(getString(R.string.open_failed))
                }
            }
        }, "Pdf2ImagePreview").start()
    }

    /** Hands the picked pages, in page order, and the format to [ConvertActivity]. */
    fun convert() {
        val path = pdfPath ?: return
        if (picked.isEmpty()) return
        val format = if (binding.checkJpg.isChecked) "jpg" else "png"
        if (isLongPic) {
            // The long image's preview screen; its Launcher.start puts every extra under one hidden
            // key (the path would be lost), so it gets ConvertActivity's extras.
            startActivity(ConvertActivity.intent(this, Pdf2ImageLongPicPreviewActivity::class.java, path, password, true, picked.toIntArray(), format))
            return
        }
        ConvertActivity.start(this, path, password, isLongPic, picked.toIntArray(), format)
    }

    /** A short message as a toast (app.ui.tasks.ViewActionTask kind 2). */
    fun showMessage(message: String) {
        app.support.ToastUtil.showIconToast(this, message, null)
    }

    /** The picked pages, in page order. */
    fun getSelectedPages(): IntArray = picked.toIntArray()
    /** Converts [pages] (the convert button's pick; with [needPick] nothing happens while none is picked). */
    fun startConvert(pages: IntArray, needPick: Boolean) {
        if (needPick && pages.isEmpty()) return
        convert()
    }

    /** The pages as cache entries (index, drawn bitmap), set as they are drawn (SwitchTask kind 2). */
    val bitmapList = ArrayList<app.cache.BitmapCache>()
    /** Whether any page is picked. */
    val hasSelection: Boolean get() = picked.isNotEmpty()
    /** The page list's scroll state saved with the screen, restored once the pages are back. */
    var savedLayoutState: android.os.Parcelable? = null
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(KEY_LAYOUT, binding.pdfToImageRv.layoutManager?.onSaveInstanceState())
    }
    /** Redraws the pages' picked marks, and the bottom bar follows the picks (SwitchTask kind 2, select all). */
    fun L1() {
        adapter.notifyDataSetChanged()
        adapter.onPicked?.invoke(ArrayList(picked))
    }
    /** The screen's views under the names SwitchTask kind 2 and ViewActionHandler kind 3 read. */
    fun binding() = binding
    private val KEY_LAYOUT get() = "layout_state"
    // callbacks3.ActionClickListener kind 1 (select all): the pages as picked images (PageRepository's lists), whether the pick was toggled
    val images = ArrayList<app.cache.BitmapCache>()
    var hasToggled = false
    fun getViewModel() = app.imagestore.PageRepository

    /** The screen's content view (PdfActionClickListener/PdfOptionClickListener kind 1 post the format switch on it). */
    val contentView: View get() = findViewById(android.R.id.content)
    /** The pages are still being drawn (ClickActionHandler kind 2 waits for them). */
    fun isProcessing(): Boolean = binding.loadingView.visibility == View.VISIBLE
    fun requireBinding() = binding
    /** Opened from the viewer (a source was handed in) rather than from the tools hub (ViewActionHandler kind 3). */
    val fromPreview: Boolean get() = !intent.getStringExtra(EXTRA_FROM).isNullOrEmpty()
    /** This screen is where pages are picked for the images, so it is always in its pick mode. */
    val isSelectMode: Boolean get() = true
    /** The bottom bar follows the pick: convert needs a picked page. */
    fun updateBottomBar() {
        binding.tvConvert.isEnabled = hasSelection
    }
}
