package app.support

import java.io.File

interface FileSaveListener {
    fun onStart()

    fun onProgress(processed: Int, total: Int)

    fun onFinished(result: File?)
}
