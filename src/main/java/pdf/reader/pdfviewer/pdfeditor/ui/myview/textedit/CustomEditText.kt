package pdf.reader.pdfviewer.pdfeditor.ui.myview.textedit

import android.content.Context
import android.graphics.Typeface
import android.text.Editable
import android.text.Spannable
import android.text.TextWatcher
import android.text.style.CharacterStyle
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText
import app.function.TextChangeCallback

/**
 * The note editor's text field: rich-text spans on a range, a text watcher that feeds the edit
 * history, and a flag that marks text put back by undo/redo or a restore.
 */
class CustomEditText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatEditText(context, attrs) {

    @JvmField
    var watcher: TextWatcher? = null

    /** The text as it was before the change being handled; set only during beforeTextChanged. */
    @JvmField
    var lastBeforeClone: Editable? = null

    @JvmField
    var textChanged = false

    @JvmField
    var textChangeCallback: TextChangeCallback? = null

    @JvmField
    var textChangeListener: Function1<Any?, Any?>? = null

    /** Told the new selection (start, end) each time it moves. */
    @JvmField
    var selectionChangeListener: Function2<Any?, Any?, Any?>? = null

    @JvmField
    var pendingChange = false

    @JvmField
    var lastChangeTime = 0L

    @JvmField
    var restoreEnabled = false

    var isProgrammaticTextChange = false
        private set

    /** A copy of the current text with its spans. */
    val textClone: Editable
        get() = Editable.Factory.getInstance().newEditable(text ?: "")

    fun setProgrammaticTextChange(value: Boolean) {
        isProgrammaticTextChange = value
    }

    /** Sets the watcher that records edits, replacing an earlier one. */
    fun attachWatcher(textWatcher: TextWatcher) {
        watcher?.let { removeTextChangedListener(it) }
        watcher = textWatcher
        addTextChangedListener(textWatcher)
    }

    /** Runs [action] with the watcher detached, so what it changes is not recorded as an edit. */
    fun execute(action: () -> Unit) {
        val w = watcher
        if (w != null) removeTextChangedListener(w)
        try {
            action()
        } finally {
            if (w != null) addTextChangedListener(w)
        }
    }

    /** Puts [value] in with its spans, without recording an edit. */
    fun setTextRaw(value: CharSequence?) {
        execute { setText(value) }
    }

    /** Asked first when Back comes to the editor, before the keyboard and the selection menu: true when it took the key. */
    @JvmField
    var backPressHandler: (() -> Boolean)? = null

    override fun onKeyPreIme(keyCode: Int, event: KeyEvent): Boolean =
        keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP && backPressHandler?.invoke() == true ||
            super.onKeyPreIme(keyCode, event)

    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        selectionChangeListener?.invoke(selStart, selEnd)
    }

    fun selectRange(start: Int, end: Int) {
        val length = text?.length ?: 0
        setSelection(start.coerceIn(0, length), end.coerceIn(0, length))
    }

    fun setCursorRange(start: Int, end: Int) = selectRange(start, end)

    fun restoreSelection(offset: Int, x: Float, y: Float) {
        selectRange(offset, offset)
    }

    /** Sets [span] over start..end; an empty range sets nothing. */
    fun applySpan(start: Int, end: Int, span: Any) {
        val editable = text ?: return
        val s = minOf(start, end).coerceIn(0, editable.length)
        val e = maxOf(start, end).coerceIn(0, editable.length)
        if (s == e) return
        editable.setSpan(span, s, e, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    /** Takes spans of [type] off start..end; parts of a span outside the range keep it. */
    fun <T : Any> removeSpans(start: Int, end: Int, type: Class<T>) {
        removeMatching(start, end, type) { true }
    }

    /** Sets (true) or clears (false) bold and italic over start..end; null leaves a style as it is. */
    fun applyStyle(start: Int, end: Int, bold: Boolean?, italic: Boolean?) {
        if (bold != null) applyTypefaceStyle(start, end, Typeface.BOLD, bold)
        if (italic != null) applyTypefaceStyle(start, end, Typeface.ITALIC, italic)
    }

    private fun applyTypefaceStyle(start: Int, end: Int, style: Int, on: Boolean) {
        removeMatching(start, end, StyleSpan::class.java) { it.style == style }
        if (on) applySpan(start, end, StyleSpan(style))
    }

    private fun <T : Any> removeMatching(start: Int, end: Int, type: Class<T>, match: (T) -> Boolean) {
        val editable = text ?: return
        val s = minOf(start, end).coerceIn(0, editable.length)
        val e = maxOf(start, end).coerceIn(0, editable.length)
        if (s == e) return
        for (span in editable.getSpans(s, e, type)) {
            if (!match(span)) continue
            val spanStart = editable.getSpanStart(span)
            val spanEnd = editable.getSpanEnd(span)
            val flags = editable.getSpanFlags(span)
            editable.removeSpan(span)
            if (spanStart < s) editable.setSpan(copyOf(span), spanStart, s, flags)
            if (spanEnd > e) editable.setSpan(copyOf(span), e, spanEnd, flags)
        }
    }

    private fun copyOf(span: Any): Any = when (span) {
        is StyleSpan -> StyleSpan(span.style)
        is UnderlineSpan -> UnderlineSpan()
        is StrikethroughSpan -> StrikethroughSpan()
        is CharacterStyle -> CharacterStyle.wrap(span)
        else -> span
    }

    companion object {
        /** Called from onTextChanged: a change is in progress until afterTextChanged ends it. */
        @JvmStatic
        fun onTextCommit(editText: CustomEditText, s: CharSequence?, start: Int, before: Int, count: Int): Any {
            editText.pendingChange = true
            return Unit
        }

        /** Sends a change that was left pending to the text change listener. */
        @JvmStatic
        fun runPendingUpdate(editText: CustomEditText) {
            if (editText.pendingChange) {
                editText.pendingChange = false
                editText.lastChangeTime = System.currentTimeMillis()
                editText.textChangeListener?.invoke(editText.text)
            }
        }
    }

    /** Set once the text should be drawn again when next laid out (DeferredTask3's last kind, while attached). */
    @JvmField var needsRefresh = false
}
