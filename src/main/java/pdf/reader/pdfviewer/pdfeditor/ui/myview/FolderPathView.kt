package pdf.reader.pdfviewer.pdfeditor.ui.myview

import android.content.Context
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import java.io.File

/** The folder screen's path bar: the names of the folders down to the one shown; a tapped name opens its folder. */
class FolderPathView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatTextView(context, attrs) {

    var path: String? = null
        private set

    /** Told of a tapped folder name (through FolderPathClickListener). */
    @JvmField
    var resultListener: OnPathClickListener? = null

    fun setPath(path: String?) {
        this.path = path
        val text = SpannableStringBuilder()
        var folder = ""
        for (name in path?.split(File.separatorChar).orEmpty().filter { it.isNotEmpty() }) {
            folder += File.separator + name
            if (text.isNotEmpty()) text.append(" > ")
            val click = FolderPathClickListener(this, folder)
            text.append(name, object : ClickableSpan() {
                override fun onClick(widget: View) = click.onClick(widget)
            }, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        movementMethod = LinkMovementMethod.getInstance()
        this.text = text
    }

    /** The folder screen's listener of the path bar. */
    interface OnPathClickListener
}
