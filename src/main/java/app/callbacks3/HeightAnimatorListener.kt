package app.callbacks3

import android.animation.ValueAnimator
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.insets.isActivityAlive
import pdf.reader.pdfviewer.pdfeditor.ui.act.ImageAdjustActivity
import ads.request.StringDecoder

class HeightAnimatorListener(
    val activity: ImageAdjustActivity,
    val startValue: Int,
    val endValue: Int
) : ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        val targetView: View = activity.requireBinding().resizeView
        val layoutParams = targetView.layoutParams
            ?: throw NullPointerException(
                StringDecoder.AdHelpers.decodeString(
                    "F3UEbEljDG4XbxggKWVlYxdzEiAWb1puDW5IbgdsASANeRhlSWEDZAtvBWQzLiZvGHMScgNpFHQOYRxvB3RDdxBkD2UdLi5vF3MYcippK3Q6YR9vF3RUTAN5CnUGUAxyGG1z",
                    "P4pVberm"
                )
            )

        val constraintParams = layoutParams as ConstraintLayout.LayoutParams

        // 如果 Activity 还活着，就更新高度
        if (activity.isActivityAlive()) {
            val animatedValue = animation.animatedValue as? Float ?: 0f
            val newHeight = (startValue - (startValue - endValue) * animatedValue).toInt()
            constraintParams.height = newHeight
            targetView.layoutParams = constraintParams
        }
    }
}
