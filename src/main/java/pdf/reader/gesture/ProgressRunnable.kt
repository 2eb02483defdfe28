package pdf.reader.gesture

import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs

/** Keeps the signature pen size picked on the size bar, off the main thread (PreviewActionHandler). */
class ProgressRunnable(private val size: Int) : Runnable {
    override fun run() {
        AppPrefs.getInstance().putInt(size, KEY_SIGN_PAINT_SIZE)
    }

    companion object {
        const val KEY_SIGN_PAINT_SIZE = "KEY_SIGN_PAINT_SIZE"
    }
}
