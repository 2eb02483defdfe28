package app.storage

/** A failure handed to a [FailureHandler]. */
open class FailureException(message: String? = null, cause: Throwable? = null) : Exception(message, cause)
