package app.support

import android.text.InputFilter
import android.text.Spanned

/**
 * Length-limiting edit filter.
 *
 * Enforces [maxLength] against the text in the field after the pending edit
 * plus the extra length reported by [lengthProvider]. Invokes [onTruncated]
 * whenever a change is clipped or dropped.
 */
class LengthLimitFilter(val maxLength: Int, val lengthProvider: () -> Int, val onTruncated: (Boolean) -> Unit) :
    InputFilter {
    override fun filter(
        source: CharSequence?, start: Int, end: Int,
        dest: Spanned?, dstart: Int, dend: Int
    ): CharSequence? {
        if (source == null || dest == null) return null

        // Empty insertions, such as pure deletions, are never limited.
        val insertLen = end - start
        if (insertLen == 0) return null
        // This is the destination length after the selected range [dstart, dend) is removed.
        // Example: length 10 with 3 selected gives 7.
        val afterReplacementLen = dest.length - (dend - dstart)
        val projected = afterReplacementLen + insertLen + lengthProvider.invoke()
        if (projected <= maxLength) return null

        // Example: max 20, 7 left after replacement, provider 5 and 12 inserted. Projected is 24,
        // so 8 characters are kept.
        val remaining = maxLength - (afterReplacementLen + lengthProvider.invoke())
        // onTruncated gets true only when a multi-character insert is dropped entirely; a single
        // typed character that does not fit reports false.
        if (remaining <= 0) { onTruncated.invoke(insertLen > 1); return "" }
        onTruncated.invoke(true)
        return source.subSequence(start, start + remaining)
    }
}
