package app.dialog2

import android.text.InputFilter
import android.text.Spanned

class FileNameInputFilter : InputFilter {

    companion object {

        val invalidChars = listOf( // 文件名中不允许出现的字符
            '"', '*', '/', ':', '<', '>', '?', '\\', '|', 0x7F.toChar()
        )
    }

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        var new = source ?: return source
        if (source?.isNotEmpty() == true) {
            val text = StringBuilder()
            for (x in 0 until source.length) {
                val charX = source[x]
                if (!invalidChars.contains(charX)) {
                    text.append(charX)
                }
            }
            if (text.length != source.length) {
                new = text
            }
        }
        val bytes = dest.toString().toByteArray(Charsets.UTF_8)
        if (bytes.size > 240) {
            new = ""
        }
        return new
    }
}
