package app.runners

import android.widget.Toast
import app.support.ToastUtil
import pdf.reader.pdfviewer.pdfeditor.ui.act.faq.FAQActivity

/** A step run on the main thread for its target; kind picks the step. */
class ActionRunnable32(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // The help screen's picked file could not be read: the loading dialog closes and a toast says so.
            4 -> {
                val activity = target as FAQActivity
                activity.lazyLoadingDialog.value.cancel()
                ToastUtil.showCustomToast(activity, activity.resources.getString(2131951963), Toast.LENGTH_SHORT, 0)
            }
        }
    }
}
