package app.format

import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.core.content.ContextCompat
import pdf.reader.pdfviewer.pdfeditor.R

/** Texts of the compression result: how much smaller the file got. */
object SizeFormatter {

    /** The share saved, as "NN%" (0% when the result is not smaller). */
    @JvmStatic
    fun ratio(before: Long, after: Long): String {
        if (before <= 0L || after >= before) return "0%"
        return "${((before - after) * 100 / before)}%"
    }

    /** text with its percentage (the first run of digits ending in %) in the accent colour. */
    @JvmStatic
    fun highlight(context: Context?, text: String): CharSequence {
        val match = Regex("\\d+%").find(text) ?: return text
        val span = SpannableString(text)
        val color = if (context != null) ContextCompat.getColor(context, R.color.colorAccent) else 0xFF2196F3.toInt()
        span.setSpan(ForegroundColorSpan(color), match.range.first, match.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        return span
    }
}
