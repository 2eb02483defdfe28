package tasks

/** A step run off the main thread; its listener hears whether it succeeded. */
class BackgroundTask {
    interface Listener {
        fun onResult(result: Boolean)
    }
}
