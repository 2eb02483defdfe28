package pdf.convert.handlers

import java.io.File

/** The file that [app.filelock.FileLock] holds with its lock when it guards a file by name. */
class FileStore(name: String) {
    @JvmField
    val file = File(name)
}
