package camera

import android.app.Activity
import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.hardware.Camera
import android.os.Handler
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import ads.request.StringDecoder
import app.camera.CameraUtils
import app.dialog2.LazyTaskCallable
import app.pdf.tasks.PdfTaskRunnable
import app.search.CallbackAdapter
import app.task.SwitchTask
import app.tasks.LoadTask
import app.textlayout.TextLayoutUtils
import app.thread.ActionThread
import camera.zoom.ZoomController
import capture.PhotoCallback
import android.media.ExifInterface
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import pdf.reader.pdfviewer.pdfeditor.camera.widget.CameraView
import ratios.Ratio
import java.io.File
import java.io.FileOutputStream

class CameraHelper(
    val activity: Activity,
    val lifecycleOwner: LifecycleOwner,
    val callback: Callback
) : CameraView.TouchListener, CameraView.ZoomListener {

    interface Callback

    @JvmField val handler = Handler()
    private val zoomController = ZoomController()

    @JvmField var camera: Camera? = null
    @JvmField var autoFocusRunnable: PdfTaskRunnable? = null
    @JvmField var cameraId: Int? = null

    private val supportedPreviewSizes = ArrayList<Ratio>()

    var cameraView: CameraView? = null
    var previewSize: Ratio? = null
    var pictureSize: Ratio? = null
    var outputSize: Ratio? = null

    private var flashOn = false
    var saveJob: Job? = null

    private var captureTimeout: SwitchTask? = null
    private var counter = 0
    private var started = false
    private var showRunnable: LoadTask? = null
    private var hideRunnable: Runnable? = null
    private var isRunning: Boolean? = null
    private var listener: ActionThread? = null


    init {
        zoomController.zoomLevel = 1F
    }

    override fun onFocusCancel() {
        started = false
        hideIndicator()
    }

    override fun onTouchDown() {
        started = true
        isRunning = false
        showIndicator()
    }

    override fun onTouchUp() {
        if (!started) {
            started = true
            showIndicator()
        }
    }

    override fun focusAtPoint(x: Float, y: Float, adapter: CallbackAdapter) {
        if (camera == null) {
            return
        }

        try {
            val runnable = autoFocusRunnable
            if (runnable != null) {
                handler.removeCallbacks(runnable)
            }

            camera?.cancelAutoFocus()

            val parameters = camera!!.parameters
            if (parameters.supportedFocusModes.contains(StringDecoder.decodeString("", ""))) {
                parameters.focusMode = StringDecoder.decodeString("", "")
            } else if (parameters.supportedFocusModes.contains(StringDecoder.decodeString("", ""))) {
                parameters.focusMode = StringDecoder.decodeString("", "")
            }

            if (parameters.maxNumFocusAreas > 0) {
                val rect = computeFocusRect(x, y)
                parameters.focusAreas = arrayOf(Camera.Area(rect, 1000)).asList()
            }
            if (parameters.maxNumMeteringAreas > 0) {
                val rect = computeFocusRect(x, y)
                parameters.meteringAreas = arrayOf(Camera.Area(rect, 1000)).asList()
            }

            camera?.parameters = parameters
            val currentToken = Ref.BooleanRef()

            autoFocusRunnable = PdfTaskRunnable(1, currentToken, this, adapter)
            handler.postDelayed(
                autoFocusRunnable!!,
                3000L
            )

            camera?.autoFocus(AutoFocusListener(currentToken, adapter, this))
        } catch (e: Exception) {
            StringDecoder.decodeString("", "")
            StringDecoder.decodeString("", "")
        }
    }


    override fun onZoomChanged(zoom: Float) {
        val cam = camera ?: return

        val scaledZoom = (zoom - 1) * 2
        zoomController.adjustZoom(cam, scaledZoom)
    }

    // Maps a normalized touch point to the camera area space (-1000..1000), rotated to the display orientation
    private fun computeFocusRect(x: Float, y: Float): Rect {
        val focusRectSize = 100

        var left = (x * 2000 - 1000).toInt()
        var top = (y * 2000 - 1000).toInt()

        val halfSize = (focusRectSize * 1f).toInt() / 2

        var rectLeft = left - halfSize
        var rectTop = top - halfSize

        if (rectLeft > 1000) {
            rectLeft = 1000

        } else if (rectLeft < -1000) {
            rectLeft = -1000
        }

        if (rectTop > 1000) {
            rectTop = 1000

        } else if (rectTop < -1000) {
            rectTop = -1000

        }

        var rectRight = left + halfSize
        var rectBottom = top + halfSize


        if (rectRight > 1000) {
            rectRight = 1000

        } else if (rectRight < -1000) {

            rectRight = -1000

        }
        if (rectBottom > 1000) {
            rectBottom = 1000
        } else {
            if (rectBottom < -1000) {
                rectBottom = -1000

            }

        }

        val rectF =
            RectF(rectLeft.toFloat(), rectTop.toFloat(), rectRight.toFloat(), rectBottom.toFloat())

        cameraId?.let {
            val matrix = Matrix()
            matrix.setRotate(-CameraUtils.getDisplayOrientation(activity, it).toFloat(), 0f, 0f)
            matrix.mapRect(rectF)
        }

        return Rect(
            TextLayoutUtils.roundFloatToInt(rectF.left),
            TextLayoutUtils.roundFloatToInt(rectF.top),
            TextLayoutUtils.roundFloatToInt(rectF.right),
            TextLayoutUtils.roundFloatToInt(rectF.bottom)
        )
    }

    fun showIndicator() {
        if (started) {
            if (isRunning != true) {
                isRunning = true

                showRunnable?.let {
                    handler.removeCallbacks(it)
                }

                showRunnable = LoadTask(this, 9)
                handler.post(showRunnable!!)
            }
        }
    }

    private fun hideIndicator() {
        if (isRunning != false) {
            isRunning = false
            hideRunnable?.let {
                handler.removeCallbacks(it)
            }

            // listeners2.ActionRunnable kind 9's step (that file stays out with its reason): once the
            // previous focus thread is done, a new one hides the indicator.
            hideRunnable = Runnable {
                val thread = ActionThread { LazyTaskCallable(1, listener, this).invoke() }
                thread.start()
                listener = thread
            }
            handler.post(hideRunnable!!)
        }
    }


    fun cancelCaptureTimeout() {
        captureTimeout?.let {
            handler.removeCallbacks(it)
        }
    }


    fun enableIndicator() {
        showIndicator()
    }

    fun disableIndicator() {
        hideIndicator()
    }

    fun openCamera() {
        try {
            val numberOfCameras = Camera.getNumberOfCameras()
            val cameraInfo = Camera.CameraInfo()

            for (i in 0 until numberOfCameras) {
                Camera.getCameraInfo(i, cameraInfo)
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_BACK) {
                    cameraId = i
                    camera = Camera.open(i)
                    return
                }
            }
        } catch (e: Exception) {
            StringDecoder.decodeString("", "")
            StringDecoder.decodeString("", "")
        }

        cameraId = null
        camera = null
    }


    fun applyParameters() {
        val cam = camera ?: return
        val parameters = cam.parameters

        val camId = cameraId ?: return
        val previewRatio = previewSize ?: return

        cam.setDisplayOrientation(CameraUtils.getDisplayOrientation(activity, camId))
        parameters.setPreviewSize(previewRatio.numerator, previewRatio.denominator)


        val pictures = cam.parameters.supportedPictureSizes
        val supportedRatios = ArrayList<Ratio>()
        for (size in pictures) {
            if (size.width * size.height >= 1920 * 1080) {
                supportedRatios.add(Ratio(size.width, size.height))
            }
        }

        supportedRatios.sortBy { it.numerator.toLong() * it.denominator }


        val targetRatio = previewRatio.ratio()
        val bestPicture = supportedRatios.firstOrNull {
            abs(targetRatio - it.ratio()) < 0.01
        } ?: if (supportedRatios.isNotEmpty()) {
            supportedRatios.last()
        } else {
            pictures.sortBy { it.width.toLong() * it.height }
            val fallbackSize = if (pictures.isNotEmpty()) {
                val lastSize = pictures.last()
                Ratio(lastSize.width, lastSize.height)
            } else {
                CameraUtils.defaultSize
            }
            fallbackSize
        }

        parameters.setPictureSize(bestPicture.numerator, bestPicture.denominator)

        val focusModes = parameters.supportedFocusModes
        if (!focusModes.isNullOrEmpty()) {
            when {
                parameters.supportedFocusModes.contains(StringDecoder.decodeString("", "")) ->
                    parameters.focusMode = StringDecoder.decodeString("", "")

                parameters.supportedFocusModes.contains(StringDecoder.decodeString("", "")) ->
                    parameters.focusMode = StringDecoder.decodeString("", "")

                parameters.supportedFocusModes.contains(StringDecoder.decodeString("", "")) ->
                    parameters.focusMode = StringDecoder.decodeString("", "")
            }
        }

        val flashModes = parameters.supportedFlashModes
        if (!flashModes.isNullOrEmpty()) {
            if (flashOn) {
                when {
                    parameters.supportedFlashModes.contains(StringDecoder.decodeString("", "")) ->
                        parameters.flashMode = StringDecoder.decodeString("", "")

                    parameters.supportedFlashModes.contains(StringDecoder.decodeString("", "")) ->
                        parameters.flashMode = StringDecoder.decodeString("", "")
                }
            } else {
                if (parameters.supportedFlashModes.contains(StringDecoder.decodeString("", ""))) {
                    parameters.flashMode = StringDecoder.decodeString("", "")
                }
            }
        }


        cam.parameters = parameters
    }

    fun setFlashEnabled(enabled: Boolean) {
        try {
            flashOn = enabled
            val cam = camera ?: return
            val parameters = cam.parameters

            val modes = parameters.supportedFlashModes
            if (!modes.isNullOrEmpty()) {
                if (flashOn) {
                    when {
                        parameters.supportedFlashModes.contains(StringDecoder.decodeString("", "")) ->
                            parameters.flashMode = StringDecoder.decodeString("", "")

                        parameters.supportedFlashModes.contains(StringDecoder.decodeString("", "")) ->
                            parameters.flashMode = StringDecoder.decodeString("", "")
                    }
                } else {
                    if (parameters.supportedFlashModes.contains(StringDecoder.decodeString("", ""))) {
                        parameters.flashMode = StringDecoder.decodeString("", "")
                    }
                }
            }

            cam.parameters = parameters
        } catch (t: Throwable) {
            StringDecoder.decodeString("", "")
            StringDecoder.decodeString("", "")
        }
    }


    fun takePhoto(filePath: String, exifTag: Int, photoCallback: PhotoCallback) {
        val cam = camera ?: return
        val camId = cameraId ?: return
        val photoSize = previewSize ?: return
        val outputSize = this.outputSize ?: return
        val saveSize = pictureSize ?: return

        try {
            val info = Camera.CameraInfo()
            Camera.getCameraInfo(camId, info)
            if (info.canDisableShutterSound) {
                cam.enableShutterSound(false)
            }
        } catch (t: Throwable) {
            StringDecoder.decodeString("", "")
            StringDecoder.decodeString("", "")
        }

        try {
            cam.takePicture(null, null, PictureCallback(this, camId, filePath, photoSize, outputSize, saveSize, exifTag, photoCallback))
            captureTimeout = SwitchTask(8, this, photoCallback)
            handler.postDelayed(captureTimeout!!, 10000L)
        } catch (e: Throwable) {
            captureTimeout?.let { handler.removeCallbacks(it) }
            photoCallback.onFinished()
            StringDecoder.decodeString("", "")
            StringDecoder.decodeString("", "")
        }
    }


    suspend fun saveAndFinishPhoto(
        bytes: ByteArray,
        orientation: Int,
        filePath: String,
        previewRatio: Ratio,
        saveRatio: Ratio,
        outputRatio: Ratio,
        id: Int,
        photoCallback: PhotoCallback
    ) {
        withContext(Dispatchers.IO) {
            var fos: FileOutputStream? = null
            try {
                val file = File(filePath)
                if (file.parentFile?.exists() == false) {
                    file.parentFile?.mkdirs()
                }
                file.createNewFile()
                fos = FileOutputStream(file)
                fos.write(bytes)
                fos.flush()
                fos.close()

                val rotation = CameraUtils.getDisplayOrientation(activity, orientation) % 360
                if (rotation != 0) {
                    // EXIF orientation tag value for the display rotation
                    val exifOrientation = when (rotation) {
                        0 -> 1
                        180 -> 3
                        90 -> 6
                        270 -> 8
                        else -> 0
                    }

                    if (File(filePath).exists()) {
                        val exif = ExifInterface(filePath)
                        exif.setAttribute(StringDecoder.decodeString("", ""), exifOrientation.toString())
                        exif.saveAttributes()
                    }
                }

            } catch (t: Throwable) {
                StringDecoder.decodeString("", "")
                StringDecoder.decodeString("", "")
                fos?.let {
                    try {
                        it.close()
                    } catch (t: Throwable) {
                        StringDecoder.decodeString("", "")
                        StringDecoder.decodeString("", "")
                    }
                }
            }
        }

        saveJob = null
        cancelCaptureTimeout()

        try {
            isRunning = false
            setFlashEnabled(flashOn)
            showIndicator()
        } catch (t: Throwable) {
            StringDecoder.decodeString("", "")
            StringDecoder.decodeString("", "")
            showIndicator()
        }

        photoCallback.onFinished()
    }

}
