package app.reflow

/** A document step's outcome, told on the main thread (ActionGate; the office viewer's reflow callbacks). */
fun interface ResultCallback {
    fun onResult(done: Boolean)
}
