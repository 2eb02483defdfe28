package app.dialog2

import android.animation.ArgbEvaluator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable

/**
 * The permission prompt's card background: a rounded card whose fill and border colours and border
 * width ProgressColorUpdater moves from their start to their end values, while a plain cover in
 * [rectColor] fades out over it. [cornerRadius] is the callers' name for the border's end width.
 */
class GlowBorderDrawable(
    @JvmField val radius: Float,
    @JvmField val strokeWidth: Float,
    @JvmField val cornerRadius: Float,
    @JvmField val fillColorStart: Int,
    @JvmField val fillColorEnd: Int,
    @JvmField val gradientStart: Int,
    @JvmField val gradientEnd: Int,
    @JvmField val rectColor: Int,
) : Drawable() {
    @JvmField val colorEvaluator = ArgbEvaluator()
    @JvmField val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL; color = fillColorStart }
    @JvmField val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        color = gradientStart
        strokeWidth = this@GlowBorderDrawable.strokeWidth
    }
    @JvmField val drawRect = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL; color = rectColor }
    @JvmField var currentStrokeWidth: Float = strokeWidth
    private val box = RectF()

    override fun draw(canvas: Canvas) {
        val inset = currentStrokeWidth / 2f
        box.set(bounds)
        box.inset(inset, inset)
        canvas.drawRoundRect(box, radius, radius, fillPaint)
        if (drawRect.alpha > 0) canvas.drawRoundRect(box, radius, radius, drawRect)
        canvas.drawRoundRect(box, radius, radius, strokePaint)
    }

    override fun setAlpha(alpha: Int) {
        fillPaint.alpha = alpha
        strokePaint.alpha = alpha
        invalidateSelf()
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        fillPaint.colorFilter = colorFilter
        strokePaint.colorFilter = colorFilter
        drawRect.colorFilter = colorFilter
        invalidateSelf()
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
