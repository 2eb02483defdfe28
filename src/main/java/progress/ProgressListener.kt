package progress

/** Hears a progress value (app.tasks2.DispatchRunnable kind 0 hands it what a ProgressSource gives). */
interface ProgressListener {
    fun onProgress(progress: Int)
}
