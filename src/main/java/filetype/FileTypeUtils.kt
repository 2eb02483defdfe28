package filetype

import java.util.Locale

/** Tells a file's type from its name's extension, as the batch filters (EntityFilter) ask it. */
object FileTypeUtils {
    private fun extensionOf(path: String): String =
        path.substringAfterLast('/').substringAfterLast('.', "").lowercase(Locale.ROOT)

    @JvmStatic
    fun isPdf(path: String): Boolean = extensionOf(path) == "pdf"

    @JvmStatic
    fun isTxt(path: String): Boolean = extensionOf(path) == "txt"
}
