package app.ixmeren

import java.io.File
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication

/**
 * A step on the single-thread pool (ResultCallback runs kind 0 as the camera's leave prompt closes the screen):
 * kind 0 drops the camera's unsaved captures (CameraActivity writes them under the cache's camera folder).
 */
class AppOpenAdHolder(val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            else -> File(ReaderApplication.getInstance().cacheDir, "camera").listFiles()?.forEach { it.delete() }
        }
    }
}
