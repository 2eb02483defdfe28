package pdf.reader.pdfviewer.pdfeditor.ui.myview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.font.FontSizes

/**
 * The note editor's format panel: the style of the text being typed (bold, italic, underline,
 * strikethrough, size, colour), shown on its buttons, and handed to [listener] when one changes.
 * Size buttons carry their size (sp) as their tag.
 */
class FormatPanelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : LinearLayout(context, attrs) {

    interface Listener {
        fun setBold(bold: Boolean)
        fun setItalic(italic: Boolean)
        fun setUnderline(underline: Boolean)
        fun setStrikethrough(strikethrough: Boolean)
        fun setTextColor(color: Int)
        fun setFontSize(sizeType: Int)
        fun onExpandedChanged(expanded: Boolean) {}
    }

    fun interface OnSizeChangeListener {
        fun onSizeChanged(size: Int)
    }

    @JvmField
    var listener: Listener? = null

    /** Told of a size button's size; the panel hands it to [listener]. */
    @JvmField
    var sizeListener: OnSizeChangeListener? = OnSizeChangeListener { listener?.setFontSize(it) }

    @JvmField
    var fontSize = 16

    @JvmField
    var expanded = false

    @JvmField
    val style = FontSizes.TextStyle()

    fun isShowing(): Boolean = visibility == View.VISIBLE

    fun show() {
        visibility = View.VISIBLE
        post(app.tasks.ViewActionRunnable(this, 9)) // back to the first tab
    }

    fun hide() {
        visibility = View.GONE
        onDismiss?.invoke()
    }

    /** Shows the style of the text at the cursor. */
    fun applyStyle(textStyle: FontSizes.TextStyle) {
        style.bold = textStyle.bold
        style.italic = textStyle.italic
        style.underline = textStyle.underline
        style.strikethrough = textStyle.strikethrough
        style.size = textStyle.size
        style.color = textStyle.color
        fontSize = textStyle.size
        updateSizeButtons()
    }

    /** Marks the size button whose tag is the current size. */
    fun updateSizeButtons() {
        markSizes(this)
    }

    private fun markSizes(group: ViewGroup) {
        for (i in 0 until group.childCount) {
            val child = group.getChildAt(i)
            val tag = child.tag
            if (tag != null && tag.toString().toIntOrNull() != null) {
                child.isSelected = tag.toString().toInt() == fontSize
            }
            if (child is ViewGroup) markSizes(child)
        }
    }

    fun refreshViews() {
        updateSizeButtons()
        requestLayout()
    }

    /** Run when the panel hides (the note editor's ActionRunner2 kind 0 puts its bars back). */
    private var onDismiss: (() -> Any?)? = null

    fun setOnDismissListener(listener: (() -> Any?)?) {
        onDismiss = listener
    }

    /**
     * The size buttons of 18 and 22, each tagged with its size (FontSizeResetListener, FontSizeToggleListener); bold
     * (ToggleClickListener), underline (EditNoteToggleListener), more (TaggedClickListener: expanded) and close
     * (ActivityClickListener), each a word, by their last kinds.
     */
    init {
        for ((size, click) in listOf(18 to app.operate.FontSizeResetListener(this), 22 to app.operate.FontSizeToggleListener(this))) {
            addView(android.widget.Button(context).apply { text = size.toString(); tag = size.toString(); setOnClickListener(click) })
        }
        for ((word, click) in listOf(pdf.reader.pdfviewer.pdfeditor.R.string.note_bold to app.callbacks3.ToggleClickListener(this, 2),
                pdf.reader.pdfviewer.pdfeditor.R.string.note_underline to app.callbacks3.EditNoteToggleListener(this, 2),
                pdf.reader.pdfviewer.pdfeditor.R.string.pdf_viewer_more to app.callbacks3.TaggedClickListener(this, 2),
                pdf.reader.pdfviewer.pdfeditor.R.string.long_preview_close to app.callbacks3.ActivityClickListener(this, 2))) {
            addView(android.widget.Button(context).apply { setText(word); setOnClickListener(click) })
        }
    }

    /** The panel's row of tabs as posted steps reach it (ViewActionRunnable kind 9 scrolls it to the first tab, DispatchRunnable kind 14 to the selected one). */
    val binding get() = Binding(this)
    class Binding(@JvmField val scrollView: ViewGroup) {
        @JvmField val firstTab: View = scrollView.getChildAt(0) ?: scrollView
        @JvmField val selectedView: View = (0 until scrollView.childCount).map(scrollView::getChildAt).firstOrNull { it.isSelected } ?: firstTab
    }
}
