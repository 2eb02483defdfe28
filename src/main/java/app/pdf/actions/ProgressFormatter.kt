package app.pdf.actions

import ads.request.StringDecoder
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity

class ProgressFormatter(
    val owner: Any,
    val kind: Int
) : (Any?, Any?) -> Any {

    override fun invoke(arg1: Any?, arg2: Any?): Any {
        when (kind) {

            0 -> {
                val progress = arg1 as Int
                val total = arg2 as Int
                val activity = owner as BaseDocumentActivity
                val percent = progress.toFloat() / total

                activity.viewModel.count = (percent * 100).toInt()

                if (activity.viewModel.count >= 90 &&
                    activity.viewModel.hint == activity.statusMessages[1]
                ) {
                    activity.viewModel.setHint(activity.statusMessages[2])
                }

                return if (activity.viewModel.hint.isNotEmpty()) {
                    String.format(
                        activity.viewModel.hint,
                        activity.viewModel.count.toString() + StringDecoder.AdHelpers.decodeString("", "")
                    )
                } else {
                    ""
                }
            }

            1 -> {
                val progress = arg1 as Int
                val total = arg2 as Int
                val activity = owner as PDFPreviewActivity
                activity.progressPercent=((progress.toFloat() / total) * 100).toInt()

                if (activity.progressPercent >= 90 &&
                    activity.progressHint == activity.progressHints[1]
                ) {
                    activity.progressHint = activity.progressHints[2]
                }

                return activity.progressHint?.let {
                    String.format(
                        it,
                        activity.progressPercent.toString() + StringDecoder.AdHelpers.decodeString("", "")
                    )
                } ?: ""
            }

            else -> {
                return (owner as DecryptTask).context.getString(R.string.ep)
            }
        }
    }

}
