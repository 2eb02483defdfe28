package app.ixmeren

import android.widget.Toast
import app.animation.YearPurchaseLoadingDialog
import app.pdf.preview.SaveSuccessCallback
import pdf.reader.pdfviewer.pdfeditor.R

/** A step posted for its target; kind picks the step (written for the kinds its callers post). */
class ActionRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // A loading dialog's time on screen is up: it closes.
            13 -> (target as YearPurchaseLoadingDialog).dismiss()
            // The viewer's save succeeded (SaveSuccessCallback): the user is told it was saved.
            19 -> {
                val activity = (target as SaveSuccessCallback).activity
                if (activity.isAlive) Toast.makeText(activity, R.string.pdf_viewer_saved, Toast.LENGTH_SHORT).show()
            }
        }
    }
}
