package app.callbacks3

import ads.request.StringDecoder
import app.callbacks2.StringUtils
import kotlin.jvm.functions.Function2
import app.pdf.actions.BaseDocumentActivity
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity
import pdf.reader.pdfviewer.pdfeditor.feature.folder.FolderInternalActivity

class ProgressTextFormatter(val activity: BaseDocumentActivity, val kind: Int) : Function2<Int, Int, String> {
    override fun invoke(current: Int, total: Int): String = when (kind) {
        0 -> {
            val act = activity as PdfReaderHomeActivity
            act.progressPercent = (current.toFloat() / total * 100f).toInt()
            if (act.progressPercent >= 90 && act.progressFormat == act.progressFormats[1]) {
                act.progressFormat = act.progressFormats[2]
            }
            act.progressFormat?.let { fmt ->
                String.format(fmt, "${act.progressPercent}" + StringDecoder.AdHelpers.decodeString("", ""))
            } ?: ""
        }
        else -> {
            val act = activity as FolderInternalActivity
            act.progressModel.count = (current.toFloat() / total * 100).toInt()
            if (act.progressModel.count >= 90 && act.progressModel.hint == act.progressHints[1]) {
                act.progressModel.setHint(act.progressHints[2])
            }
            val cryptText = act.progressModel.hint
            if (cryptText.isNotEmpty()) String.format(act.progressModel.hint, StringUtils.appendDecoded(StringBuilder().append(act.progressModel.count), "JQ==", "8yHh9G5Q")) else ""
        }
    }
}
