/*
 * Draws the thanks card as a single anti-aliased round rectangle in the card colour, with alpha
 * and colour filter passed to its paint.
 */
package app.drawables

import android.content.Context
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import androidx.core.content.ContextCompat
import pdf.reader.pdfviewer.pdfeditor.R

/** The thanks dialog's card: one rounded shape in the card colour, top corners rounded. */
class ThanksBackgroundDrawable(context: Context) : Drawable() {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = ContextCompat.getColor(context, R.color.colorNormalBg)
    }
    /**
     * 16 dp converted to pixels; for example, 32 px at density 2.
     */
    private val radius = 16f * context.resources.displayMetrics.density
    private val rect = RectF()

    override fun draw(canvas: Canvas) {
        rect.set(bounds)
        // The bottom edge is pushed down by the radius, so the lower corners fall outside the
        // bounds and only the top corners show rounded.
        rect.bottom += radius
        canvas.drawRoundRect(rect, radius, radius, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    override fun getOpacity(): Int = PixelFormat.TRANSLUCENT
}
