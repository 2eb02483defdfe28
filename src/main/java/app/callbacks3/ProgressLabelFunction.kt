package app.callbacks3

import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfAndFolderSearchActivity
import ads.request.StringDecoder

class ProgressLabelFunction(private val target: Any, private val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        if (kind != 0) {
            // Finds the next delimiter position as (index, length)
            val text = p1 as CharSequence
            val i = p2 as Int
            val index = text.indexOfAny(target as CharArray, i, false)
            return if (index >= 0) Pair(index, 1) else null
        } else {
            // Builds the progress label shown while searching
            val compressing = p1 as Int
            val total = p2 as Int
            val activity = target as PdfAndFolderSearchActivity
            activity.progressPercent = (compressing.toFloat() / total * 100.0f).toInt()
            if (activity.progressPercent >= 90 && activity.progressFormat == activity.progressFormats[1]) {
                activity.progressFormat = activity.progressFormats[2]
            }
            val format = activity.progressFormat
            return if (format != null) {
                String.format(format, activity.progressPercent.toString() + StringDecoder.decodeString("", ""))
            } else {
                ""
            }
        }
    }
}
