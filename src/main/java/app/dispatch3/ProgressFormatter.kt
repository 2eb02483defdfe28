package app.dispatch3

import app.callbacks2.StringUtils
import kotlin.jvm.functions.Function2
import com.inmobi.media.Wa_2
import pdf.reader.pdfviewer.pdfeditor.pagemanager.ui.activity.PDFPageManagerActivity

/**
 * Mode 1 turns a (done, total) pair into the page manager's percentage label.
 */
class ProgressFormatter(
    val owner: Any?,
    val mode: Int
) : Function2<Any?, Any?, Any?> {
    override fun invoke(first: Any?, second: Any?): Any? {
        when (mode) {
            0 -> return Wa_2.a(owner as Wa_2, first as String, second as Map<*, *>)
            else -> {
                val done = first as Int
                val total = second as Int
                val companion = PDFPageManagerActivity.Companion
                val per: Int = if (total != 0) (done.toFloat() / total * 100f).toInt() else 0
                val format = (owner as PDFPageManagerActivity).getString(2131952439)
                return String.format(format, StringUtils.appendDecoded(StringBuilder().append(per), "JQ==", "QN7l3Eoq"))
            }
        }
    }
}
