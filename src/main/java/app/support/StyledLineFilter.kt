package app.support

import android.content.Context
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import editor.TextFormatting
import app.callbacks3.TextSizeSupplier
import app.typeface.TypefaceProvider
import app.typeface.TypefaceSpan2

/**
 * Applies the current style state and size to inserted text.
 *
 * When the inserted text contains a newline it is returned as a
 * [SpannableString], with a full-length typeface span when bold/italic is
 * active and an [AbsoluteSizeSpan] scaled by [scale] when a size override
 * differing from [sizeProvider] is active.
 */
class StyledLineFilter(val styleProvider: () -> TextFormatting.TextStyleState, val sizeProvider: TextSizeSupplier?, val scale: Float, val contextProvider: () -> Context) : InputFilter {


    override fun filter(
        source: CharSequence?, start: Int, end: Int,
        dest: Spanned?, dstart: Int, dend: Int
    ): CharSequence? {
        if (source == null || start >= end) return null
        // Only inserts containing a newline are styled; other inserts pass through unchanged.
        if (!source.subSequence(start, end).contains('\n')) return null

        val styleState = styleProvider.invoke()
        val bold = styleState.bold
        val italic = styleState.italic
        val size = styleState.size
        val needsStyle = bold || italic
        // A size of -1 means no override. A size equal to the supplier's current size is skipped
        // too.
        val needsSize = size != -1 && size != sizeProvider?.invoke()

        // The source is kept as is when there is no style and no size override.
        if (!needsStyle && !needsSize) return null

        val builder = SpannableString(source.subSequence(start, end))
        if (needsStyle) {
            val tf = TypefaceProvider.getInstance().getTypeface(contextProvider.invoke(), bold, italic)
            builder.setSpan(TypefaceSpan2(tf, bold, italic), 0, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        if (needsSize) {
            // Example: size 14 at scale 2.0 gives 28. Truncation rounds toward zero.
            val absolute = (size * scale).toInt()
            builder.setSpan(AbsoluteSizeSpan(absolute), 0, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        return builder
    }
}
