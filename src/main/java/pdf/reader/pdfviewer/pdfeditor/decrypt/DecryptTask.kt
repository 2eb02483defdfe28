package pdf.reader.pdfviewer.pdfeditor.decrypt

import android.os.Handler
import android.os.Looper
import app.decrypt.DecryptedFile
import app.pdffiles.FileItem
import lib.editor.pdfeditor.ZjPDFCore
import java.io.File

/**
 * Writes an unlocked copy of each file (opened with the file's password) into cacheDir and
 * hands the list of copies ([DecryptedFile]) to the listener on the main thread. A file that
 * can't be unlocked is left out.
 */
class DecryptTask(
    val cacheDir: File,
    val files: List<FileItem>,
    val listener: DecryptListener?
) : Runnable {

    interface DecryptListener {
        fun onDecrypted(result: ArrayList<*>)
    }

    override fun run() {
        val result = ArrayList<DecryptedFile>()
        cacheDir.mkdirs()
        for (item in files) {
            val path = item.path ?: continue
            val out = File(cacheDir, File(path).name)
            if (ZjPDFCore.createPdf(path, out.absolutePath, item.password, false, null) > 0) {
                result.add(DecryptedFile(out.absolutePath, item))
            }
        }
        Handler(Looper.getMainLooper()).post { listener?.onDecrypted(result) }
    }
}
