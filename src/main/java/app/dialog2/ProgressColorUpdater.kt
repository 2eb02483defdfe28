/*
 * On each animation frame, maps the Lottie animation's progress into a narrow window. It uses that
 * value to blend the card background's fill, stroke, stroke width and overlay alpha, and the
 * dialog's highlight text colour.
 */
package app.dialog2

import android.animation.ValueAnimator
import android.animation.ValueAnimator.AnimatorUpdateListener
import app.math.FloatUtils

class ProgressColorUpdater(
    val dialog: PermissionDialog,
) : AnimatorUpdateListener {

    override fun onAnimationUpdate(animator: ValueAnimator) {
        val t = animator.animatedFraction
        // Only fractions from 0.42574257 to about 0.71287132 move the blend. For example, t=0.5
        // gives about 0.259, earlier fractions clamp to 0 and later ones to 1.
        val alphaFraction = (t - 0.42574257f) / 0.28712875f
        val adv = dialog.interpolator.getInterpolation(alphaFraction.coerceIn(0f, 1f))
        val background = dialog.backgroundLazy.value as GlowBorderDrawable
        val progress = adv.coerceIn(0f, 1f)
        background.fillPaint.color = background.colorEvaluator.evaluate(
            progress,
            background.fillColorStart,
            background.fillColorEnd,
        ) as Int
        background.strokePaint.color = background.colorEvaluator.evaluate(
            progress,
            background.gradientStart,
            background.gradientEnd,
        ) as Int
        // The width from FloatUtils.interpolate is stored on the drawable and then copied to the
        // stroke paint.
        val currentStrokeWidth =
            FloatUtils.interpolate(background.strokeWidth, background.cornerRadius, progress, background.cornerRadius)
        background.currentStrokeWidth = currentStrokeWidth
        background.strokePaint.strokeWidth = background.currentStrokeWidth
        // The overlay fades from 255 at progress 0 to 0 at progress 1. For example, 0.5 gives 127.
        background.drawRect.alpha = ((1f - progress) * 255f).toInt()
        // Redraws the card with the updated paints.
        background.invalidateSelf()
        dialog.binding().tvHighlight.setTextColor(
            dialog.evaluator.evaluate(
                adv,
                dialog.savedTextColor,
                -16749313,
            ) as Int
        )
    }

}
