package decrypt

import app.callbacks2.StringUtils
import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask

/** Turns a current/total pair into a percentage and formats it with the task's progress label. */
class DecryptProgressFormatter(val task: DecryptTask) :
    Function2<Any?, Any?, Any?> {
    override fun invoke(current: Any?, total: Any?): Any? {
        val int = ((current as Int).toFloat() / (total as Int) * 100).toInt()
        task.progress = int
        if (int >= 90) {
            if (task.progressFormat == task.progressFormats.get(1)) {
                task.progressFormat = task.progressFormats.get(2)
            }
        }
        return if (task.progressFormat.length > 0) task.progressFormat.format(
            StringUtils.appendTo(StringBuilder().append(task.progress), "", "")
        ) else ""
    }
}
