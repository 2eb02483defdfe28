package pdf.reader.pdfviewer.pdfeditor.ui.myview

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import java.io.File

/** The folder screen's path bar: the names of the folders down to the one shown. */
class FolderPathView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    var path: String? = null
        private set

    fun setPath(path: String?) {
        this.path = path
        text = path?.split(File.separatorChar)?.filter { it.isNotEmpty() }?.joinToString(" > ") ?: ""
    }
}
