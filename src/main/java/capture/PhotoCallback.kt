package capture

/**
 * Told about a picture that camera.CameraHelper.takePhoto asked for: onFinished once it is written
 * (or the capture failed), onCancel when the capture timeout gave it up (app.task.SwitchTask kind 8).
 */
interface PhotoCallback {
    fun onFinished()
    fun onCancel()
}
