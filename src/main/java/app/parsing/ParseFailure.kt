package app.parsing

/** A parse that failed a check; [create] makes one from a cause and a message. */
class ParseFailure(message: String?, cause: Throwable?) : Exception(message, cause) {
    companion object {
        @JvmStatic
        fun create(cause: Throwable?, message: String?): ParseFailure = ParseFailure(message, cause)
    }
}
