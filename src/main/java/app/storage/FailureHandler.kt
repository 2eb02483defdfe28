package app.storage

/** Handles a failure: returns a value in its place or rethrows it. */
interface FailureHandler {
    fun handle(exception: FailureException?): Any
}
