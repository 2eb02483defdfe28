package pdf.reader.pdfviewer.pdfeditor.ui.myview.shadow

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** A frame that casts a shadow around its child (the page preview). */
class ShadowLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    init {
        elevation = 4 * resources.displayMetrics.density
    }
}
