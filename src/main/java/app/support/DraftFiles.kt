package app.support

import android.content.Context
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils
import java.io.File

/**
 * The sample documents the app copies from its assets into its own folder on first start; a sample
 * shows a "new" flag until it is opened (AppPrefs keeps the names of the unopened ones).
 */
object DraftFiles {
    /** Asset name to file name of each sample; the tree ships no sample assets. */
    @JvmField
    val assetFiles: List<Pair<String, String>> = emptyList()

    @JvmStatic
    fun getDraftDir(): File = File(FileUtils.getAppFilesDir(ReaderApplication.getAppContext()), "samples")

    @JvmStatic
    fun getExternalFiles(): List<File?> = assetFiles.map { File(getDraftDir(), it.second) }

    @JvmStatic
    fun isDraftFile(path: String): Boolean = File(path).parentFile == getDraftDir()

    /** Whether the file is a sample that was not opened yet. */
    @JvmStatic
    fun isDraftSaved(path: String?): Boolean =
        path != null && isDraftFile(path) && AppPrefs.getInstance().isDraftFileName(File(path).name)

    @JvmStatic
    fun reportDraftSaved(context: Context, path: String?) {
        if (isDraftSaved(path)) LogUtils2.log(path)
    }
}
