package app.scan

/** A scan step whose end is told to [onComplete] with whether it succeeded (ActionTask kind 16 ends it unsuccessfully). */
class ScanTask(private val onComplete: (Boolean) -> Unit) {
    fun complete(success: Boolean) = onComplete(success)
}
