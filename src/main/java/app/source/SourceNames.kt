package app.source

/** The name an event gives for the screen or tool a file was opened from. */
object SourceNames {
    @JvmStatic
    fun nameOf(source: String?): String = source ?: ""
}
