package pdf.reader.pdfviewer.pdfeditor.ui.myview

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** A file-type filter chip (FilterTypeAdapter's rows): a row drawn as picked or not. */
class FilterChipLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    fun setChipSelected(selected: Boolean) {
        isSelected = selected
    }
}
