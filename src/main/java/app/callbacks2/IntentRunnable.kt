package app.callbacks2

import android.content.Context
import android.content.Intent
import app.result.ResultCallback
import pdf.reader.pdfviewer.pdfeditor.R

/** Posted with the built share intent (TaskRunnable kind 8): the chooser opens, the caller hears it succeeded. */
class IntentRunnable(val kind: Int, val intent: Intent, val context: Context, val callback: ResultCallback) : Runnable {
    override fun run() {
        context.startActivity(Intent.createChooser(intent, context.resources.getString(R.string.app_name)))
        callback.onResult(true)
    }
}
