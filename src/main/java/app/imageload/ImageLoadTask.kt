package app.imageload

/** An image load with its listener (ViewTaskRunnable kind 10 hands a loaded image on while one listens). */
class ImageLoadTask {
    @JvmField var listener: Any? = null
}
