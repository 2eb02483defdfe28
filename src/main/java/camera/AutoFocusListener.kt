package camera

import android.hardware.Camera
import android.view.View
import app.search.CallbackAdapter
import kotlin.jvm.internal.Ref
import pdf.reader.pdfviewer.pdfeditor.camera.widget.CameraView

/**
 * The auto-focus answer of CameraHelper.focusAtPoint: marks the focus done (the shared flag the
 * 3-second timeout, PdfTaskRunnable kind 1, reads) and hides the focus indicator of the camera view.
 */
class AutoFocusListener(
    private val done: Ref.BooleanRef,
    private val adapter: CallbackAdapter,
    private val helper: CameraHelper
) : Camera.AutoFocusCallback {
    override fun onAutoFocus(success: Boolean, camera: Camera?) {
        done.element = true
        (adapter.target as CameraView).indicator.visibility = View.INVISIBLE
    }
}
