package camera

import android.hardware.Camera
import androidx.lifecycle.lifecycleScope
import capture.PhotoCallback
import kotlinx.coroutines.launch
import ratios.Ratio

/**
 * The JPEG callback of CameraHelper.takePhoto: writes the taken picture through
 * CameraHelper.saveAndFinishPhoto in the helper's lifecycle scope, keeping the job as saveJob so the
 * capture timeout can cancel it.
 */
class PictureCallback(
    private val helper: CameraHelper,
    private val cameraId: Int,
    private val filePath: String,
    private val previewSize: Ratio,
    private val outputSize: Ratio,
    private val saveSize: Ratio,
    private val exifTag: Int,
    private val photoCallback: PhotoCallback
) : Camera.PictureCallback {
    override fun onPictureTaken(data: ByteArray?, camera: Camera?) {
        val bytes = data ?: return photoCallback.onFinished()
        helper.saveJob = helper.lifecycleOwner.lifecycleScope.launch {
            helper.saveAndFinishPhoto(bytes, cameraId, filePath, previewSize, saveSize, outputSize, exifTag, photoCallback)
        }
    }
}
