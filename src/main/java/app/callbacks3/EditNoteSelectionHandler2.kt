package app.callbacks3

import android.text.TextUtils
import android.view.inputmethod.BaseInputConnection
import app.font.SpanUtils
import kotlin.jvm.functions.Function2
import androidx.core.math.MathUtils
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity

class EditNoteSelectionHandler2(val activity: EditNoteActivity) : Function2<Int, Int, Unit> {
    override fun invoke(selStart: Int, selEnd: Int) {
        if (!activity.isAlive()) return
        if (selStart == selEnd) {
            if (activity.selectionRestorePending) return
            activity.selectionStart = selStart
            activity.selectionEnd = selEnd
            val hasRange = activity.hasSelectionRange()
            if (hasRange) {
                activity.clearSelectionState()
            } else run styleUpdate@{
                val editable = activity.binding.contentEdit.text
                val composingStart = editable?.let { BaseInputConnection.getComposingSpanStart(it) } ?: -1
                val composingEnd = editable?.let { BaseInputConnection.getComposingSpanEnd(it) } ?: -1
                // While the keyboard is still composing, the style state is left as it is
                if (composingStart >= 0 && composingEnd > composingStart) {
                    return@styleUpdate
                }
                val text = activity.binding.contentEdit.text
                if (!TextUtils.isEmpty(text) && activity.selectionStart == activity.selectionEnd) {
                    val textLen = text!!.length
                    val cursorPos = MathUtils.clamp(activity.selectionStart, 0, textLen)
                    val stylePos = when {
                        cursorPos > 0 && cursorPos < textLen && text[cursorPos - 1] == '\n' && text[cursorPos] == '\n' -> cursorPos - 1
                        cursorPos > 0 && text[cursorPos - 1] == '\n' && cursorPos < textLen -> cursorPos
                        cursorPos > 0 -> cursorPos - 1
                        else -> 0
                    }
                    val checkStyle = SpanUtils.charStyleAt(text, activity, stylePos)
                    val styleState = activity.textStyle
                    styleState.bold = checkStyle.bold
                    styleState.italic = checkStyle.italic
                    styleState.underline = checkStyle.underline
                    styleState.strikethrough = checkStyle.strikethrough
                    styleState.size = checkStyle.textSize ?: 16
                    styleState.color = checkStyle.color
                    activity.applyStyleState(styleState)
                    activity.formatPanelView?.applyStyle(styleState)
                }
            }
        }
        if (!(activity.isEditMode() && activity.binding.stylePanel.isShowing())) {
            activity.secondaryMenu?.showMenu()
        }
    }
}
