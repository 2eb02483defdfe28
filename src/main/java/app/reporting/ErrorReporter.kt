package app.reporting

/** Told of a failure by its message. */
interface ErrorReporter {
    fun reportError(error: String?)
}
