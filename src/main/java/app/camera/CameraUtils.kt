/*
 * Picks a camera preview size near a preferred size and works out how far to rotate the camera
 * display. chooseOptimalSize keeps preview sizes within a window around the preferred size and
 * orders them by aspect-ratio closeness. It then returns the first one whose aspect ratio matches
 * a picture size of at least 1920x1080. If there is no match, it falls back to the closest kept
 * size, then to the closest of all preview sizes, then to defaultSize. getDisplayOrientation
 * combines the sensor orientation with the screen rotation.
 */
package app.camera

import android.app.Activity
import android.hardware.Camera
import android.view.Surface
import ratios.Ratio
import java.util.ArrayList
import kotlin.math.abs

object CameraUtils {
    @JvmField
    val defaultSize = Ratio(1920, 1080)

    /**
     * @return Optimal Size to be used for preview
     */
    @JvmStatic
    fun chooseOptimalSize(camera: Camera, preferredSize: Ratio): Ratio {
        val sizeParams = camera.parameters
        val previewSizes = sizeParams.getSupportedPreviewSizes()
        val pictureSizes = sizeParams.getSupportedPictureSizes()
        val result = ArrayList<Ratio>()
        // Width bounds come from the denominator and height bounds from the numerator. For
        // numerator 1080 and denominator 1920, this gives width 1152..2880 and height 648..1620.
        val minWidth = (preferredSize.denominator * 0.6).toInt()
        val minHeight = (preferredSize.numerator * 0.6).toInt()
        // The upper bounds never drop below 1280. With numerator 480 and denominator 640, 720 and
        // 960 both become 1280.
        val maxWidth = (preferredSize.denominator * 1.5).toInt().coerceAtLeast(1280)
        val maxHeight = (preferredSize.numerator * 1.5).toInt().coerceAtLeast(1280)

        for (size in previewSizes) {
            val width = size.width
            val height = size.height
            val isLargeEnough = width in minWidth..maxWidth && height in minHeight..maxHeight
            if (isLargeEnough) {
                result.add(Ratio(width, height))
            }
        }

        val ratioInverted = 1F / preferredSize.ratio()

        // Sorting by distance to the inverted preferred ratio puts the closest aspect first. The
        // sort is stable, so ties keep the camera's own order.
        result.sortBy { v -> abs(ratioInverted - v.ratio()) }

        val sizes = ArrayList<Ratio>()
        for (size in pictureSizes) {
            val w = size.width
            val h = size.height
            // Only picture sizes of at least 2,073,600 pixels count as a match target.
            if ((w * h) >= 1920 * 1080)
                sizes.add(Ratio(w, h))
        }
        sizes.sortBy { v -> v.numerator * v.denominator }

        for (rv in result) {
            val ratio = rv.ratio()
            for (rs in sizes) {
                // Aspect ratios within 0.01 of each other are treated as equal.
                val eq = abs(ratio - rs.ratio()) < 0.01
                if (eq)
                    return rv
            }
        }

        if (result.isNotEmpty())
            return result.first()

        previewSizes.sortBy { v -> abs(ratioInverted - (v.width.toFloat() / v.height.toFloat())) }

        return if (previewSizes.isNotEmpty())
            previewSizes.first().let { Ratio(it.width, it.height) }
        else
            defaultSize
    }

    @JvmStatic
    fun getDisplayOrientation(activity: Activity, cameraId: Int): Int {
        val info = Camera.CameraInfo()
        Camera.getCameraInfo(cameraId, info)
        val rotation = activity.windowManager.defaultDisplay.rotation
        var degrees = 0
        when (rotation) {
            Surface.ROTATION_0 -> degrees = 0
            Surface.ROTATION_90 -> degrees = 90
            Surface.ROTATION_180 -> degrees = 180
            Surface.ROTATION_270 -> degrees = 270
        }

        var result: Int
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            // For a front camera with orientation 270 and rotation 90, this gives 0, and the
            // mirror step keeps 0. A back camera with orientation 90 and rotation 90 also gives 0.
            // A rotation not listed above leaves degrees at 0.
            result = (info.orientation + degrees) % 360
            result = (360 - result) % 360  // compensate the mirror
        } else {  // back-facing
            result = (info.orientation - degrees + 360) % 360
        }
        return result
    }
}
