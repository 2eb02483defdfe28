package app.support

import android.text.InputFilter
import android.text.Spanned
import ads.request.StringDecoder.AdHelpers
import java.util.regex.Pattern

/**
 * Input filter that removes every match of its pattern from the entered text.
 */
class PatternStripFilter : InputFilter {
    private val pattern =
        Pattern.compile(
            AdHelpers.decodeString(
                "",
                ""
            ),
            Pattern.CASE_INSENSITIVE or Pattern.UNICODE_CASE
        )

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        if (source == null) return null
        val text = source.subSequence(start, end)
        val matcher = pattern.matcher(text)
        return if (matcher.find()) matcher.replaceAll("") else text
    }
}
