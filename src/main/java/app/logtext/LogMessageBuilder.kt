package app.logtext

/** Appends two parts to a builder and gives the text. */
object LogMessageBuilder {
    @JvmStatic
    fun appendAndBuild(builder: StringBuilder, first: String, second: String): String =
        builder.append(first).append(second).toString()
}
