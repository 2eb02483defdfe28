package app.dialog2

import android.text.InputFilter
import android.text.Spanned

/**
 * The first input filter of SecurityQuestionDialog's answer and hint fields (not in the tree): both
 * are one-line fields, so line breaks typed or pasted are dropped.
 */
class DigitsInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val part = source.subSequence(start, end)
        if (part.none { it == '\n' || it == '\r' }) return null
        return part.filterNot { it == '\n' || it == '\r' }
    }
}
