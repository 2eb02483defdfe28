package app.callbacks3

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import app.insets.isActivityAlive
import ads.request.StringDecoder
import pdf.reader.pdfviewer.pdfeditor.ui.act.ImageAdjustActivity

class ImageAdjustHeightAnimator(
    val activity: ImageAdjustActivity,
    val startHeight: Int,
    val endHeight: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val pnl = activity.binding().panel
        val params = (pnl.layoutParams ?: throw NullPointerException(
            StringDecoder.AdHelpers.decodeString(
                "",
                ""
            )
        )) as ConstraintLayout.LayoutParams
        if (!activity.isActivityAlive()) return
        params.height = (startHeight + (endHeight - startHeight) * (animation.animatedValue as? Float ?: 0f)).toInt()
        pnl.layoutParams = params
    }
}
