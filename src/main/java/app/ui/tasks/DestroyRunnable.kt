/*
 * Runs one of two deferred jobs on a PDF conversion preview activity. Kind 0 re-enters immersive
 * mode and asks for insets to be applied again. Any other kind destroys the activity's PDF core
 * and clears it.
 */
package app.ui.tasks

import android.view.View
import androidx.core.view.ViewCompat
import app.insets.enterImmersiveMode
import pdf.reader.pdfviewer.pdfeditor.feature.pdf2word.PDFConvertPreviewActivity

/**
 * Either re-applies the immersive layout or releases the PDF core of [activity], chosen by [kind].
 */
class DestroyRunnable(
    val activity: PDFConvertPreviewActivity,
    val kind: Int
) : Runnable {
    override fun run() {
        val activity = activity
        when (kind) {
            0 -> {
                // The immersive step is skipped when the activity is not alive, is finishing, or
                // has its skip flag set.
                if (activity.isAlive() && !activity.isFinishing && !activity.skipImmersive) {
                    enterImmersiveMode(activity)
                    // Insets are requested on the content view under contentRoot, or on the decor
                    // view when either of those is null.
                    ViewCompat.requestApplyInsets(
                        activity.contentRoot?.findViewById<View>(android.R.id.content)
                            ?: activity.window.decorView
                    )
                }
            }
            else -> {
                activity.pdfCore?.let {
                    it.onDestroy()
                    // Clearing the field makes a second run do nothing, because let only runs on a
                    // non-null core.
                    activity.pdfCore = null
                }
            }
        }
    }
}
