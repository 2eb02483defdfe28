/*
 * Immutable record of an editor's text and its selection range, used as the before and after
 * states of a text change. Equality and hashing combine the text with both selection ends.
 */
package text.history

import ads.request.StringDecoder
import android.text.Editable

class TextSnapshot(

    private val text: Editable,

    val selectionStart: Int,

    val selectionEnd: Int,
) {

    /**
     * A single caret position becomes an empty selection; for example, 4 gives start 4 and end 4.
     */
    constructor(text: Editable, selection: Int) : this(text, selection, selection)

    val textResult: Editable get() = text

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is TextSnapshot) {
            return false
        }
        if (text != other.text) {
            return false
        }
        if (selectionStart != other.selectionStart) {
            return false
        }
        return selectionEnd == other.selectionEnd
    }

    override fun hashCode(): Int {
        // Uses the 31-multiplier mix: a text hash h with selection 2..5 gives (h*31+2)*31+5.
        return ((text.hashCode() * 31 + selectionStart) * 31) + selectionEnd
    }

    override fun toString(): String {
        return buildString {
            append(StringDecoder.decode("PGQZdCdlCXQLdDN0JigXZU90PQ==", "x2ypsq1Z"))
            append(text)
            append(StringDecoder.decode("VSALdRtzAnIpbx89", "LTkcsysB"))
            append(selectionStart)
            append(StringDecoder.decode("HSBDZS5lKXQubwZFIWQ9", "HTuRtiak"))
            append(selectionEnd)
            append(StringDecoder.decode("KQ==", "fyPvETTZ"))
        }
    }
}
