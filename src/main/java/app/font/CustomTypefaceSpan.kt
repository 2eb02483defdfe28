package app.font

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/** Sets its text in the given typeface with the given Typeface style (NORMAL, BOLD, ITALIC...). */
class CustomTypefaceSpan(private val typeface: Typeface, private val style: Int) : MetricAffectingSpan() {
    override fun updateDrawState(tp: TextPaint) = apply(tp)

    override fun updateMeasureState(textPaint: TextPaint) = apply(textPaint)

    private fun apply(paint: TextPaint) {
        paint.typeface = Typeface.create(typeface, style)
    }
}
