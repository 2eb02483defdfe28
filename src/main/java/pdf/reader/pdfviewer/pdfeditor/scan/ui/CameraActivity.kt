package pdf.reader.pdfviewer.pdfeditor.scan.ui

import model.ScanMode
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.hardware.Camera
import android.os.Bundle
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.cache.DialogTheme
import app.camera.CameraUtils
import app.dialog2.PermissionDialog2
import app.ixmeren.CameraPermissionListener
import app.insets.isActivityAlive
import app.support.ActivityWaiter
import app.search.CallbackAdapter
import app.sound.CameraSound
import camera.zoom.ZoomController
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.camera.widget.CameraView
import pdf.reader.pdfviewer.pdfeditor.ui.act.ImageAdjustActivity
import java.io.File

/**
 * The scan camera: the back camera's preview (pinch to zoom, tap to focus), a shutter that writes
 * the picture to a JPEG file and hands it to the image-adjust screen, and a flash switch.
 */
@Suppress("DEPRECATION")
open class CameraActivity : AppCompatActivity(), SurfaceHolder.Callback, CameraView.TouchListener, CameraView.ZoomListener {

    companion object {
        const val EXTRA_FROM_TYPE = "from_type"
        const val EXTRA_LAUNCH_SOURCE = "launch_source"
        const val EXTRA_SCAN_MODE = "scan_mode"
        const val EXTRA_EDIT_INDEX = "edit_index"
        const val EXTRA_SAVE_PATH = "save_path"
        const val EXTRA_APPEND_MODE = "append_mode"
        private const val REQUEST_CAMERA = 1
        const val INIT_MARKER = 0

        @JvmStatic
        fun start(context: Context, fromType: String?, launchSource: String?, scanMode: Int, editIndex: Int) {
            val intent = Intent(context, CameraActivity::class.java)
            intent.putExtra(EXTRA_FROM_TYPE, fromType)
            intent.putExtra(EXTRA_LAUNCH_SOURCE, launchSource)
            intent.putExtra(EXTRA_SCAN_MODE, scanMode)
            intent.putExtra(EXTRA_EDIT_INDEX, editIndex)
            context.startActivity(intent)
        }

        /** The form the tools page calls: where the camera is opened from, the source, append mode, the save path. */
        @JvmStatic
        fun launch(context: Context, mode: ScanMode, launchSource: String?, appendMode: Boolean, savePath: String?) {
            val intent = Intent(context, CameraActivity::class.java)
            intent.putExtra(EXTRA_FROM_TYPE, mode.name)
            intent.putExtra(EXTRA_LAUNCH_SOURCE, launchSource)
            intent.putExtra(EXTRA_APPEND_MODE, appendMode)
            intent.putExtra(EXTRA_SAVE_PATH, savePath)
            context.startActivity(intent)
        }
    }

    var fromType: String? = null
    var savePath: String? = null
    var appendMode = false
    var camera: Camera? = null
    var cameraId = -1
    var flashOn = false
    private var surfaceHolder: SurfaceHolder? = null
    private var sound: CameraSound? = null
    private var capturing = false
    val zoomController = ZoomController().apply { zoomLevel = 1f }
    /** What the permission prompt last did: 1 asked for the camera again, 2 sent the user to the app's settings. */
    @JvmField var permissionState = 0
    @JvmField var activityWaiter: ActivityWaiter? = null
    val isActive: Boolean get() = isActivityAlive(this)
    private var permissionDialog: PermissionDialog2? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(cameraBinding.root)
        fromType = intent.getStringExtra(EXTRA_FROM_TYPE)
        savePath = intent.getStringExtra(EXTRA_SAVE_PATH)
        appendMode = intent.getBooleanExtra(EXTRA_APPEND_MODE, false)
        val preview = findViewById<SurfaceView>(R.id.camera_preview)
        preview.holder.addCallback(this)
        preview.addOnLayoutChangeListener(app.ixmeren.LayoutChangeHandler(this, 0))
        cameraBinding.cameraView.let { it.setCameraViewListener(this); it.setGestureListener(this) }
        // Back asks first: its leave prompt's positive button drops the captures and closes the screen (ResultCallback)
        cameraBinding.backIv.setOnClickListener { app.dialog2.CameraOptionsDialog(this).apply { dialogListener = app.ixmeren.ResultCallback(this@CameraActivity) }.show() }
        cameraBinding.shotIv.setOnClickListener { takePhoto() }
        cameraBinding.moreFlashlightIv.setOnClickListener { setFlashEnabled(!flashOn) }
        findViewById<View>(R.id.iv_setting).setOnClickListener { ScanSettingActivity.start(this) }
        // Next hands the picked images on (ClickActionHandler kind 0); More is told to the view model (ViewClickDispatcher kind 0).
        cameraBinding.nextIv.setOnClickListener { app.ixmeren.ClickActionHandler(this, 0).invoke(it) }
        cameraBinding.moreIv.setOnClickListener(app.ixmeren.ViewClickDispatcher(this, 0))
        sound = CameraSound(this)
        startCamera()
    }

    override fun onResume() {
        super.onResume()
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera()
        }
    }

    /** Opens the camera, asking for the permission first when it isn't granted. */
    fun startCamera() {
        if (checkSelfPermission(Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            openCamera()
        } else {
            requestPermissions(arrayOf(Manifest.permission.CAMERA), REQUEST_CAMERA)
        }
    }

    fun getEntrySource(): String = intent.getStringExtra(EXTRA_LAUNCH_SOURCE) ?: ""

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode != REQUEST_CAMERA) return
        if (grantResults.firstOrNull() == PackageManager.PERMISSION_GRANTED) {
            openCamera()
        } else {
            // Denied: the camera prompt explains why; once the system won't ask again it leads to the settings.
            val toSettings = !shouldShowRequestPermissionRationale(Manifest.permission.CAMERA)
            permissionDialog?.let { it.callback = null; it.dismiss() }
            permissionDialog = PermissionDialog2(this, DialogTheme.ALTERNATE, if (toSettings) 1 else 0, false, -1,
                CameraPermissionListener(this, toSettings)).also { it.show() }
        }
    }

    /** The camera prompt was closed without allowing: the screen can't shoot. */
    fun onPermissionDenied() {
        finish()
    }

    override fun onPause() {
        super.onPause()
        camera?.let {
            it.stopPreview()
            it.release()
        }
        camera = null
        capturing = false // a picture on its way is dropped with the camera: the shutter shoots again on return
    }

    /** Opens the first back-facing camera; none when the device has none or it can't be opened. */
    fun openCamera() {
        if (camera != null) return
        try {
            val info = Camera.CameraInfo()
            for (i in 0 until Camera.getNumberOfCameras()) {
                Camera.getCameraInfo(i, info)
                if (info.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    cameraId = i
                    camera = Camera.open(i)
                    break
                }
            }
            val cam = camera ?: return
            cam.setDisplayOrientation(CameraUtils.getDisplayOrientation(this, cameraId))
            if (flashOn) setFlashEnabled(true) // opened again (back from the settings): the flash left on, as CameraHelper sets up a camera
            surfaceHolder?.let { startPreview(it) }
        } catch (e: Exception) {
            e.printStackTrace()
            camera = null
        }
    }

    private fun startPreview(holder: SurfaceHolder) {
        val cam = camera ?: return
        try {
            cam.setPreviewDisplay(holder)
            cam.startPreview()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /** Asks the camera to focus again, as a tap on the preview does; onDone runs once it has focused. */
    fun focus(onDone: () -> Unit = {}) {
        val cam = camera ?: return
        try {
            cam.cancelAutoFocus()
            cam.autoFocus { _, _ -> onDone() }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setFlashEnabled(enabled: Boolean) {
        flashOn = enabled
        val cam = camera ?: return
        val parameters = cam.parameters
        val mode = if (enabled) Camera.Parameters.FLASH_MODE_TORCH else Camera.Parameters.FLASH_MODE_OFF
        if (parameters.supportedFlashModes?.contains(mode) == true) {
            parameters.flashMode = mode
            cam.parameters = parameters
        }
    }

    /** Takes a picture, writes it to a file and opens the image-adjust screen with it. */
    fun takePhoto() {
        val cam = camera ?: return
        if (capturing) return
        capturing = true
        sound?.let { s -> s.soundId?.let { s.soundPool?.play(it, 1f, 1f, 0, 0, 1f) } }
        cam.takePicture(null, null) { bytes, _ ->
            val file = File(File(cacheDir, "camera").apply { mkdirs() }, "IMG_${System.currentTimeMillis()}.jpg")
            lifecycleScope.launch {
                withContext(Dispatchers.IO) { file.writeBytes(bytes ?: ByteArray(0)) }
                capturing = false
                finishWithCameraResult(arrayListOf(file.absolutePath))
            }
        }
    }

    override fun surfaceCreated(holder: SurfaceHolder) {
        surfaceHolder = holder
        startPreview(holder)
    }

    /** The surface sized (also by a turn): the preview takes the display's turn, as CameraHelper.applyParameters, and the camera's size nearest its shape (CameraUtils.chooseOptimalSize). */
    override fun surfaceChanged(holder: SurfaceHolder, format: Int, width: Int, height: Int) {
        val cam = camera ?: return
        cam.stopPreview()
        cam.setDisplayOrientation(CameraUtils.getDisplayOrientation(this, cameraId))
        val size = CameraUtils.chooseOptimalSize(cam, ratios.Ratio(width, height))
        cameraConfig.ratio = size
        cam.parameters = cam.parameters.also { it.setPreviewSize(size.numerator, size.denominator) }
        startPreview(holder)
    }

    override fun surfaceDestroyed(holder: SurfaceHolder) {
        surfaceHolder = null
        camera?.stopPreview()
    }

    // The preview's CameraView listeners, as the code's CameraHelper takes them: a tap focuses (the
    // indicator hides once focused, PdfTaskRunnable kind 1's step), a pinch zooms ((zoom - 1) * 2).
    override fun onFocusCancel() {}
    override fun onTouchDown() {}
    override fun onTouchUp() {}
    override fun focusAtPoint(x: Float, y: Float, adapter: CallbackAdapter) {
        focus { (adapter.target as CameraView).indicator.visibility = View.INVISIBLE }
    }

    override fun onZoomChanged(zoom: Float) {
        camera?.let { zoomController.adjustZoom(it, (zoom - 1) * 2) }
    }

    /** The picked-image strip over the preview that AnimUpdateListener/HeightAnimatorListener resize. */
    class Binding(root: View) {
        val imagePreview: View = root.findViewById(R.id.image_preview)
        val previewContainer: View = root.findViewById(R.id.preview_container)
        /** The capture-mode labels (photo, document) and the mark under the chosen one. */
        val camPlace: View = root.findViewById(R.id.cam_place)
        val docPlace: View = root.findViewById(R.id.doc_place)
        val frameLabel: View = root.findViewById(R.id.frame_label)
        /** The thirds grid over the preview (DeferredAction kind 0 sizes it to the preview). */
        val cameraGridView: pdf.reader.pdfviewer.pdfeditor.scan.widget.CameraGridView = root.findViewById(R.id.camera_grid_view)
        /** The camera's preview surface (LayoutChangeHandler kind 0 posts the grid's sizing on it). */
        val previewView: View = root.findViewById(R.id.camera_preview)
    }
    private val screenBinding by lazy { Binding(window.decorView) }
    /** The screen's views (app.ui.tasks.ViewActionTask kind 1). */
    val cameraBinding by lazy { app.ui.tasks.ViewActionTask(this, 1).invoke() as app.binding.CameraFragmentBinding }
    val binding: Binding get() = screenBinding
    fun requireBinding(): Binding = screenBinding
    /** Full heights of the picked-image preview and of its expanded container, in pixels. */
    var previewHeight = 0
    var expandedHeight = 0

    /** The intro animation of the capture-mode labels (app.ixmeren.CameraIntroAnimator); the document label moves in only the first time. */
    var introAnimatorSet: android.animation.AnimatorSet? = null
    var introAnimationPlayed = false
    /** The screen's view model (the app.ixmeren hubs' kind 0 read and flip its state). */
    val viewModel: CameraViewModel by lazy { androidx.lifecycle.ViewModelProvider(this)[CameraViewModel::class.java] }
    fun viewModel(): CameraViewModel = viewModel
    /** The camera preview's size (app.ixmeren.LayoutChangeHandler kind 0 sets it from the chosen ratio). */
    var previewSize: android.util.Size? = null
    /** Hands the taken pictures to the image-adjust screen and closes the camera (app.ixmeren.ActionInvoker kind 0). */
    fun finishWithCameraResult(paths: ArrayList<String>) {
        ImageAdjustActivity.start(this, fromType, savePath, appendMode, paths)
        finish()
    }
    /** Runs a step of the screen under its event tag (ClickActionHandler kind 0: the gallery's pick handed on). */
    fun runAction(tag: String, action: Runnable) {
        app.analytics2.TrackingHelper.logIfValid(this, tag, tag)
        action.run()
    }
    /** The camera's set-up: the preview's size ratio chosen for the surface (LayoutChangeHandler kind 0 reads it). */
    class CameraConfig { @JvmField var ratio: ratios.Ratio? = null }
    val cameraConfig = CameraConfig()

    /** The tip shown while the pictures taken are handed on (callbacks3.ActionRunnable kind 1 takes it down). */
    @JvmField var loadingDialog: android.app.Dialog? = null
}
