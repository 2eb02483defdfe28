package app.bitmap

import ads.request.StringDecoder.AdHelpers

object ExifOrientation {
    init {
        AdHelpers.decodeString("", "")
    }

    // EXIF orientation value to rotation in degrees
    fun rotationForOrientation(orientation: Int): Int {
        return when (orientation) {
            3 -> 180
            6, 5, 7 -> 90
            8 -> 270
            else -> 0
        }
    }
}
