package app.text

/** Text checks that the dialogs call (a Kotlin-stdlib string helper in object form). */
object TextSearch {
    /** True when the text is empty or holds only whitespace. */
    @JvmStatic
    fun isBlank(text: CharSequence): Boolean = text.isBlank()

    /** True when the text ends with the suffix. */
    @JvmStatic
    fun endsWith(text: String, suffix: String, ignoreCase: Boolean): Boolean = text.endsWith(suffix, ignoreCase)

    fun matches(text: String, other: String, ignoreCase: Boolean): Boolean = text.equals(other, ignoreCase)

    /** The index of target in text from start, or -1. */
    @JvmStatic
    fun indexOf(text: String, target: String, start: Int, ignoreCase: Boolean): Int = text.indexOf(target, start, ignoreCase)

    @JvmStatic
    fun contains(text: CharSequence, other: CharSequence, ignoreCase: Boolean): Boolean = text.contains(other, ignoreCase)
}
