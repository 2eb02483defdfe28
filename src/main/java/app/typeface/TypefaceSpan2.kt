package app.typeface

import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/**
 * Only the typeface is applied; isBold and isItalic tell the span's style to SpanTextUtils.
 */
class TypefaceSpan2(val mFamily: Typeface?, val isBold:Boolean, val isItalic:Boolean) :
    MetricAffectingSpan() {
    /**
     * A null typeface leaves the paint unchanged; the same rule applies when measuring.
     */
    override fun updateDrawState(tp: TextPaint) {
        mFamily?.let {
            tp.typeface = it
        }
    }

    override fun updateMeasureState(textPaint: TextPaint) {
        mFamily?.let {
            textPaint.typeface = it
        }
    }
}
