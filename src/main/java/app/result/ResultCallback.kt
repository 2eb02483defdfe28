package app.result

/** Told whether a background step (sharing several files) succeeded. */
fun interface ResultCallback {
    fun onResult(success: Boolean)
}
