package app.common

/** Why an image request failed. */
class LoadError(message: String?, cause: Throwable? = null) : Exception(message, cause)
