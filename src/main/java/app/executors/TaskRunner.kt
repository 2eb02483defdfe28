package app.executors

/** Runs queued work; PreviewTask kind 3 tells the queue's [ErrorListener] of a failure before rethrowing it. */
object TaskRunner {
    fun interface ErrorListener {
        fun onError(e: Exception)
    }
}
