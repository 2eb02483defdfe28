package camera.zoom

import ads.request.StringDecoder.AdHelpers
import android.hardware.Camera
import app.textlayout.TextLayoutUtils

class ZoomController {

    var zoomLevel: Float = 0f

    var maxZoomRatio: Float? = null
    var minZoomRatio: Float? = null

    fun adjustZoom(camera: Camera, delta: Float) {
        var newLevel = zoomLevel + delta
        try {
            if (maxZoomRatio == null || minZoomRatio == null) {
                loadZoomRatios(camera)
            }

            val max = maxZoomRatio ?: return
            val min = minZoomRatio ?: return

            if (newLevel > max) {
                newLevel = max
            } else if (newLevel < min) {
                newLevel = min
            }
            zoomLevel = newLevel

            val params = camera.parameters

            if (!params.isZoomSupported) return

            val maxZoom = params.maxZoom
            // Maps the level linearly onto the camera's zoom index range
            var zoomValue = TextLayoutUtils.roundFloatToInt((zoomLevel - min) / (max - min) * maxZoom)

            if (zoomValue >= maxZoom) {
                zoomValue = maxZoom - 1
            }
            if (zoomValue < 0) {
                zoomValue = 0
            }

            params.zoom = zoomValue
            camera.parameters = params
        } catch (e: Throwable) {
            AdHelpers.decodeString("", "")
            AdHelpers.decodeString("", "")
        }
    }

    fun loadZoomRatios(camera: Camera) {
        val params = camera.parameters
        if (params.isZoomSupported && params.zoomRatios.isNotEmpty()) {
            minZoomRatio = params.zoomRatios.first().toFloat() / 100.0f
            maxZoomRatio = params.zoomRatios.last().toFloat() / 100.0f
        }
    }
}
