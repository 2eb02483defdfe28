package callbacks

/** Told the end of a file operation that RecycleTask runs: the processed files, or the failure. */
interface PdfOpenCallbacks {
    fun onSuccess(mode: String?, files: List<*>?)

    fun onError(mode: String?, error: Throwable?)
}
