package app.pdf.preview

import android.view.View
import app.binding.SaveEditBinding
import app.pdfviewer.ViewUtils
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity

class PreviewDelayedTask(
    val activity: PDFPreviewActivity,
    val taskType: Int
) : Runnable {

    override fun run() {
        when (taskType) {
            0 -> {
                if (activity.textEditLayout != null && ViewUtils.isActivityValid(activity)) {
                    activity.textEditLayout?.visibility = View.GONE
                }
            }
            1 -> {
                val pdfView = activity.readerView ?: return
                if (!pdfView.isAttachedToWindow || !activity.isUiAvailable()) return
                val dm = activity.resources.displayMetrics
                val pageW = dm.widthPixels
                val pageH = dm.heightPixels
                // Rescale the floating position to the new screen orientation
                activity.moveFloatingView(
                    (activity.floatingX / dm.heightPixels.toFloat() * pageW).toInt(),
                    (activity.floatingY / dm.widthPixels.toFloat() * pageH).toInt()
                )
            }
            else -> {
                if (activity.isUiAvailable() && !activity.loadingFinished) {
                    activity.loadingStartTime = System.currentTimeMillis()
                    activity.loadingDialog?.takeIf { it.isShowing }?.let { dialog ->
                        val binding = dialog.binding as SaveEditBinding
                        binding.animationView.playAnimation()
                        binding.animationView.visibility = View.VISIBLE
                        binding.messageText.setText("")
                    }
                }
            }
        }
    }
}
