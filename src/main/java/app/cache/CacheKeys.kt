package app.cache

/** From-types handed to the camera screens (the screen that opened the camera). */
object CacheKeys {
    const val CAMERA = "CAMERA"
}
