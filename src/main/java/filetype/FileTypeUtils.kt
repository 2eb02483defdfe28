package filetype

import app.paths.PathUtils

/** Tells a file's type from its name's extension, as the batch filters (EntityFilter) ask it. */
object FileTypeUtils {
    @JvmStatic
    fun isPdf(path: String): Boolean = PathUtils.isPdfFile(path)

    @JvmStatic
    fun isTxt(path: String): Boolean = "txt" == PathUtils.extensionOf(path)
}
