package app.pdf.preview

import android.animation.ValueAnimator
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import app.insets.navigationBarState
import app.insets.setHeight
import app.insets.setWidth
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity

class SheetSlideListener(
    val activity: PDFPreviewActivity,
    val view: View?,
    val hiding: Boolean
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val progress = 1f - (animation.animatedValue as Float)
        val sheet = view ?: return
        val navSize = activity.navigationBarState().value
        if (navSize == null || hiding || navSize.visibility != View.VISIBLE) return
        val layoutParams = sheet.layoutParams as FrameLayout.LayoutParams
        val maxSize = navSize.height
        if (layoutParams.gravity == Gravity.BOTTOM) {
            setHeight((maxSize * progress).toInt(), sheet)
        } else {
            setWidth((maxSize * progress).toInt(), sheet)
        }
    }
}
