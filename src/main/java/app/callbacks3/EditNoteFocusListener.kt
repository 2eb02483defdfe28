package app.callbacks3

import android.content.res.Configuration
import android.text.Editable
import android.view.View
import app.font.SpanUtils
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity

class EditNoteFocusListener(val activity: EditNoteActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus && activity.isAlive() && !activity.editingLocked) {
            activity.onEditorFocused(activity.binding.contentEdit)
            if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                val handler = activity.handler
                val runnable = activity.panelRunnable
                handler.removeCallbacks(runnable)
                handler.postDelayed(runnable, 300L)
            } else {
                activity.setFormatPanelVisible(false)
            }
            val textToStyle: Editable?
            val cursorPos: Int
            val textLen: Int
            val refPos: Int
            textToStyle = activity.binding.contentEdit.text
            cursorPos = activity.binding.contentEdit.selectionStart.coerceAtLeast(0)
            var isBold = false
            var isItalic = false
            var isUnderline = false
            var isStrikethrough = false
            var textSize = 16
            var textColor = 0
            if (textToStyle != null && textToStyle.length != 0) {
                textLen = textToStyle.length
                refPos = if (cursorPos > 0 && cursorPos <= textLen) {
                    if (cursorPos < textLen && textToStyle[cursorPos - 1] == '\n') cursorPos else cursorPos - 1
                } else {
                    0
                }
                val checkStyle = SpanUtils.charStyleAt(textToStyle, activity, refPos)
                isBold = checkStyle.bold
                isItalic = checkStyle.italic
                isUnderline = checkStyle.underline
                isStrikethrough = checkStyle.strikethrough
                textSize = checkStyle.textSize ?: 16
                textColor = checkStyle.color
            } else {
                val savedStyle = activity.savedStyleReflector
                if (savedStyle != null) {
                    isBold = savedStyle.bold
                    isItalic = savedStyle.italic
                    isUnderline = savedStyle.underline
                    isStrikethrough = savedStyle.strikethrough
                    textSize = savedStyle.size
                    textColor = savedStyle.color
                } else {
                    isBold = false
                    isItalic = false
                    isUnderline = false
                    isStrikethrough = false
                    textSize = 16
                    textColor = activity.defaultTextColor
                }
            }
            activity.textStyle.bold = isBold
            activity.textStyle.italic = isItalic
            activity.textStyle.underline = isUnderline
            activity.textStyle.strikethrough = isStrikethrough
            activity.textStyle.size = textSize
            activity.textStyle.color = textColor
            activity.updateToolbar()
            activity.formatPanelView?.applyStyle(activity.textStyle)
        }
    }
}
