package convert

import android.content.Context
import app.support.ToastUtil
import pdf.reader.pdfviewer.pdfeditor.R

/** Posted when some files to share are gone (app.callbacks2.TaskRunnable kind 8): says so. */
class ContextRunnable(val context: Context, val kind: Int) : Runnable {
    override fun run() = ToastUtil.showToast(context, 0, context.getString(R.string.error_file_shared))
}
