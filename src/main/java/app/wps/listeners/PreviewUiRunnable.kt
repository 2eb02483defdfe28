/*
 * Runs one of two UI steps on the convert preview activity. Mode 0 reapplies full-screen system UI
 * flags. Any other mode logs the source file name and replaces a showing saving dialog with a tip
 * dialog that cannot be cancelled.
 */
package app.wps.listeners

import ads.request.StringDecoder
import app.dialog2.SimpleTipDialog
import app.files.FileNameUtils
import app.support.LogHelper
import pdf.reader.pdfviewer.pdfeditor.feature.wps2pdf.w2p.WPSConvertPreviewActivity

class PreviewUiRunnable(private val mode: Int, private val activity: WPSConvertPreviewActivity) : Runnable {

    override fun run() {
        when (mode) {
            0 -> {
                if (activity.isAlive()) {
                    if (activity.isFullScreen) {
                        val decorView = activity.window.decorView
                        // Immersive layout flags, additionally hiding the navigation bar when requested.
                        val flag = if (activity.hideNavigation) 5890 else 5888
                        decorView.systemUiVisibility = flag
                    }
                }
            }
            else -> {
                if (activity.isAlive()) {
                    activity.loadingView?.hideLoading()
                    val fName = FileNameUtils.getFileName(activity.sourceFile)
                    LogHelper.logInfo(StringDecoder.AdHelpers.decodeString("ZlBjICduKXI-cBxlKygIZS1hAnlQOk51PXMhcDNvO3RUZBwgJG84bSZ0PQ==", "STCIHPuD") + fName)
                    // Aliveness is checked a second time, but only the dialog work depends on it;
                    // logging needs just the first check.
                    if (activity.isAlive()) {
                        activity.savingDialog?.let {
                            if (it.isShowing) it else null
                        }?.dismiss()

                        val dialog = SimpleTipDialog(
                            activity,
                            activity.getString(2131952823),
                            activity.getString(2131951880)
                        )
                        // Back presses and outside touches cannot cancel it, so the cancel
                        // listener runs only if code calls cancel().
                        dialog.setCanceledOnTouchOutside(false)
                        dialog.setCancelable(false)
                        dialog.setOnCancelListener(WpsConvertDismissListener(activity))
                        dialog.show()
                        // Storing the dialog lets a later run of this mode dismiss it before
                        // showing a new one.
                        activity.savingDialog = dialog
                    }
                }
            }
        }
    }
}
