package app.callbacks3

import android.animation.ValueAnimator
import androidx.constraintlayout.widget.ConstraintLayout
import app.pdfviewer.ViewUtils.Companion.dpToPx
import pdf.reader.pdfviewer.pdfeditor.ui.act.ImageAdjustActivity

class ImageAdjustRevealAnimator(val activity: ImageAdjustActivity) :
    ValueAnimator.AnimatorUpdateListener {

    override fun onAnimationUpdate(animation: ValueAnimator) {
        if (activity.animationState == 3 &&
            activity.revealed == false &&
            animation.animatedFraction >= 0.45f) {
            activity.revealed = true

            val binding = activity.adjustBinding
            val container = binding?.container as ConstraintLayout?
            val animDuration = activity.animDuration
            if (container != null) {
                ValueAnimator.ofFloat(0f, 1f).apply {
                    addUpdateListener(ImageAdjustHeightUpdater(container, activity))
                    duration = animDuration / 2
                    addListener(ImageAdjustRevealEndListener(activity))
                    start()
                }
            }
            val sH = activity.dpToPx(70f)
            val eH = activity.dpToPx(50f)
            ValueAnimator.ofFloat(0f, 1f).apply {
                addUpdateListener(HeightAnimatorListener(activity, sH, eH))
                duration = animDuration / 2
                start()
            }
        }
    }
}
