package pdf.reader.pdfviewer.pdfeditor.ui.myview

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The spinner shown over the image previews while they are saved. */
class ImageProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : ProgressBar(context, attrs) {
    init {
        isIndeterminate = true
    }
}
