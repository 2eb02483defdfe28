package pdf.reader.pdfviewer.pdfeditor.ui.act.convert

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.request.StringDecoder
import app.analytics2.TrackingHelper
import app.cache.CacheKeys
import app.callbacks3.ActivityClickListener
import app.data2.ReaderSettings
import app.model2.SelectMode
import app.pagestate.ImageItem
import gallery.selection.SelectionStore
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.scan.ui.CameraActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.single.SingleCameraActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.single.SingleImg2PDFChooseActivity
import pdf.convert.handlers.ViewMetricsProvider
import presenter.ConvertPresenter
import ui.convert.adapter.GalleryAdapter

/**
 * Images to PDF, first step: the gallery's images in a grid ([GalleryAdapter], headed by a camera
 * cell); a tap picks an image (numbered in the order picked, through [SelectionStore]) or drops it;
 * the button hands the picks, in that order, to [Img2PDFConvertActivity].
 */
open class Img2PDFChooseActivity : AppCompatActivity() {

    companion object {
        const val EXTRA_SOURCE = "source"

        @JvmStatic
        fun start(context: Context) {
            context.startActivity(Intent(context, Img2PDFChooseActivity::class.java))
        }

        @JvmStatic
        fun launch(activity: Activity) {
            start(activity)
        }

        /** Asks for the gallery's images (DispatchingFunction kind 1, when the screen may not read them yet); source names the asker. */
        @JvmStatic
        fun requestAccess(activity: Activity, source: String?) {
            val permission = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) android.Manifest.permission.READ_MEDIA_IMAGES else android.Manifest.permission.READ_EXTERNAL_STORAGE
            androidx.core.app.ActivityCompat.requestPermissions(activity, arrayOf(permission), REQUEST_ACCESS)
        }

        const val REQUEST_ACCESS = 1011
    }

    /** The screen, as the gallery's cells reach it. */
    class ChooseActivityCallback(val activity: Img2PDFChooseActivity) {
        /** At the pick limit nothing is added; the screen says how many may be picked. */
        fun onLimitReached() {
            Toast.makeText(activity, activity.getString(R.string.convert_max_images, ReaderSettings.getMaxNumber()), Toast.LENGTH_SHORT).show()
        }
    }

    /** 1 while the gallery loads or shows, 2 once closed. */
    var state = 0

    lateinit var presenter: ConvertPresenter
    lateinit var adapter: GalleryAdapter
    private lateinit var convertButton: Button

    /** Where the chooser was opened from (tracking source), handed on to the camera and the preview. */
    var launchSource: String? = null
    val sourceTag: String? get() = launchSource
    /** The chooser adds to an existing document (none of its openers here do). */
    var isAddMode = false
    var extraPath: String? = null
    var scanMode = 0
    var editIndex = -1

    fun getTrackingSource(): String = launchSource ?: ""
    fun getEntrySource(): String = getTrackingSource()
    fun getViewModel(): ConvertPresenter = presenter

    fun isAlive(): Boolean = !isFinishing && !isDestroyed

    /** The multi-pick chooser; the single chooser overrides it. */
    open fun selectMode(): SelectMode = SelectMode.MULTI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_img2pdf_choose)
        launchSource = intent.getStringExtra(EXTRA_SOURCE)
        presenter = app.convert.LazyProvider(this, 1).invoke() as ConvertPresenter
        if (savedInstanceState == null) {
            SelectionStore.deselectAll()
        }
        adapter = ViewMetricsProvider(this, 0).invoke() as GalleryAdapter
        adapter.selectMode = selectMode()
        adapter.maxCount = ReaderSettings.getMaxNumber()
        val grid = findViewById<RecyclerView>(R.id.img2pdf_grid)
        grid.layoutManager = GridLayoutManager(this, 3)
        grid.adapter = adapter
        imageListView = grid
        convertButton = findViewById(R.id.img2pdf_convert)
        convertButton.setOnClickListener(ActivityClickListener(this, 1))
        loadingView = findViewById(R.id.img2pdf_loading)
        albumSelector = findViewById(R.id.img2pdf_album)
        actionView = findViewById(R.id.img2pdf_action)
        actionPanel = findViewById(R.id.img2pdf_panel)
        selectedRecyclerView = findViewById(R.id.img2pdf_picked)
        selectedRecyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this, RecyclerView.HORIZONTAL, false)
        previewAdapter = lazy { ViewMetricsProvider(this, 0).invoke() as GalleryAdapter }
        selectedRecyclerView.adapter = previewAdapter.value
        presenter.images.observe(this) { list -> onItemsLoaded(list) }
        // The picks' step: the button, the grid's marks and the strip of picks follow them.
        presenter.selectedItems.observe(this) { app.callbacks3.SelectionCallback(this, 1).invoke(it) }
        // The photos are asked for when they may not be read yet (the gallery loads meanwhile, as before).
        if (savedInstanceState == null && !permission.PermissionHelper.isGranted(this)) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) mediaRequest.launch(arrayOf(android.Manifest.permission.READ_MEDIA_IMAGES))
            else storageRequest.launch(arrayOf(android.Manifest.permission.READ_EXTERNAL_STORAGE))
        }
        // A screen made again keeps its model's images, the objects SelectionStore's picks (kept above) mark; a new
        // read would show new, unpicked copies of them.
        if (presenter.images.value == null) startLoad() else state = 1
    }

    /** Shows the gallery's loaded images (the code's AdResultCallback kind 0 hands them here too). */
    fun onItemsLoaded(list: List<ImageItem>?) {
        adapter.items.clear()
        // The camera cell heads the grid (GalleryAdapter shows it at position 0).
        adapter.items.add(ImageItem().apply { isCamera = true })
        adapter.items.addAll(list ?: emptyList())
        // The images the full-screen preview pages through.
        SelectionStore.tempImages = ArrayList(list ?: emptyList())
        adapter.notifyDataSetChanged()
        // The gallery's albums (one: all its images) are in: the loading view goes, the album and action views show.
        if (list != null) app.callbacks3.TaggedCallbackFunction(this, 1).invoke(listOf(app.pagestate.Album(getString(R.string.img2pdf_all_images)).also { it.items.addAll(list) }))
    }

    fun startLoad() {
        state = 1
        presenter.loadImages(this)
    }

    fun closeChooser(converted: Boolean) {
        state = 2
        SelectionStore.clearItemsData()
        finish()
    }

    /** The picked images' paths, in the order picked. */
    fun pickedPaths(): ArrayList<String> {
        val picked = ArrayList(SelectionStore.getItems())
        picked.sortBy { it.order }
        return picked.mapNotNullTo(ArrayList()) { it.oriPath ?: it.path }
    }

    /** The convert button: the picks go to [Img2PDFConvertActivity] and the chooser closes. */
    open fun onSelectClick(view: View) {
        val paths = pickedPaths()
        if (paths.isEmpty()) return
        Img2PDFConvertActivity.COMPANION.start(this, null, paths, false)
        closeChooser(true)
    }

    // The views app.callbacks3.SelectionCallback kind 1 (the picks) and TaggedCallbackFunction kind 1 (the albums) set.
    lateinit var actionPanel: View
    lateinit var selectedRecyclerView: RecyclerView
    lateinit var loadingView: View
    lateinit var albumSelector: View
    lateinit var actionView: View
    lateinit var imageListView: RecyclerView

    /** The strip of picked images under the grid. */
    lateinit var previewAdapter: Lazy<GalleryAdapter>

    /** The first pick is logged once per screen. */
    @JvmField
    var chooseLogged = false

    fun confirmButton(): Button = convertButton

    fun imageAdapter(): GalleryAdapter = adapter

    fun sourceLabel(): String = getTrackingSource()

    /** The payload that redraws only the cells' pick marks. */
    val selectionPayload: Lazy<ArrayList<*>>
        get() = adapter.payloads

    /** The panel under the grid is hidden while nothing is picked. */
    fun isPanelHidden(): Boolean = SelectionStore.getItems().isEmpty()

    fun isSelectionHidden(): Boolean = isPanelHidden()

    /** Once the grid is laid out, the first-use guide may point at it. */
    class ContentLayoutListener(val activity: Img2PDFChooseActivity) : android.view.ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            activity.imageListView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        }
    }

    /** The photos' request; its answer's step is MultiEventCallback kind 1 (Android 13 on) or CallbackDispatcher2 kind 1 (before). */
    private val mediaRequest = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { app.callbacks3.MultiEventCallback(this, 1).onActivityResult(it) }
    private val storageRequest = registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { app.callbacks3.CallbackDispatcher2(this, 1).onResult(it) }

    private val mainLooperHandler = android.os.Handler(android.os.Looper.getMainLooper())

    fun getMainHandler(): android.os.Handler = mainLooperHandler

    /** Checks the permission again a while after it was asked (removed once the answer comes). */
    val permissionCheckRunnable = Runnable { if (permission.PermissionHelper.isGranted(this)) updatePermissionState() }

    @JvmField
    var lastPermissionResultTime = 0L

    /** The photos can be read: the grid shows them. */
    @JvmField
    var permissionDenied = false

    fun updatePermissionState() {
        permissionDenied = !permission.PermissionHelper.isGranted(this)
    }

    fun loadImages() = startLoad()

    /** The photos may not be read: the photo prompt says so ([permanently]: it leads to the system settings); its answer goes to PermissionResultListener kind 1. */
    fun showPermissionDenied(permanently: Boolean) {
        permissionDenied = true
        app.dialog2.PermissionDialog2(this, app.cache.DialogTheme.DEFAULT, if (permanently) 1 else 0, false, -1,
            pdf.convert.handlers.PermissionResultListener(this, permanently, 1)).show()
    }
    /** The photo permission's answer came (MultiEventCallback kind 1), so the grid may load. */
    @JvmField var permissionChecked = false
}
