package app.load

/** Why an image could not be loaded. */
class LoadException(cause: Throwable) : Exception(cause.message, cause)
