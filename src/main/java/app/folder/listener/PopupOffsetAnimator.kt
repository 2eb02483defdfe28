package app.folder.listener

import android.animation.ValueAnimator
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity

class PopupOffsetAnimator(private val activity: FolderInternalActivity, private val yOffset: Int) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(valueAnimator: ValueAnimator) {
        val fraction = valueAnimator.animatedValue as? Float
        if (fraction != null) {
            val commonPopupWindow = activity.popupWindow
            if (commonPopupWindow != null && commonPopupWindow.isShowing) {
                commonPopupWindow.update(
                    activity.popupX,
                    activity.popupY + ((yOffset.toFloat()) * fraction).toInt(),
                    -1,
                    -1
                )
            }
        }
    }
}
