package app.toast

import android.content.Context
import app.support.ToastUtil
import pdf.reader.pdfviewer.pdfeditor.R

/** A toast posted to the main thread; kind 1: the files could not be shared (SwitchTask's share step: too large to send). */
class ToastTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            else -> {
                val context = target as Context
                ToastUtil.showToast(context, 0, context.getString(R.string.error_file_shared))
            }
        }
    }
}
