package app.callbacks3

import ads.request.StringDecoder
import app.callbacks2.StringUtils
import app.debug.DebugPageDialogFragment
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfSearchActivity

class ProgressFormatter(private val target: Any, private val type: Int) : (Any?, Any?) -> Any? {
    override fun invoke(current: Any?, total: Any?): Any? {
        val currentCount = current as Int
        val totalCount = total as Int
        return when (type) {
            0 -> {
                val activity = target as PdfSearchActivity
                activity.progressPercent = (currentCount.toFloat() / totalCount * 100.0f).toInt()
                if (activity.progressPercent >= 90 && activity.progressPattern == activity.progressPatterns[1]) {
                    activity.progressPattern = activity.progressPatterns[2]
                }
                val pattern = activity.progressPattern
                if (pattern != null) {
                    val percent = activity.progressPercent.toString() + StringDecoder.decodeString("", "")
                    String.format(pattern, percent)
                } else {
                    ""
                }
            }

            else -> {
                val percent = (if (totalCount != 0) currentCount.toFloat() / totalCount * 100.0f else 0.0f).toInt()
                val fragment = target as DebugPageDialogFragment
                val pattern = fragment.resources.getString(2131952439)
                val value = StringUtils.appendDecoded(
                    StringBuilder().append(percent),
                    "JQ==",
                    "K2PgDYmX"
                )
                String.format(pattern, value)
            }
        }
    }
}
