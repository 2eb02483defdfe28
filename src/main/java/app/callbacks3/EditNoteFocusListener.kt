package app.callbacks3

import android.text.Editable
import android.view.View
import app.font.SpanUtils
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity

class EditNoteFocusListener(val activity: EditNoteActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus && activity.isAlive && !activity.isUpdating) {
            activity.attachEditText(activity.binding.editText)
            if (activity.resources.configuration.orientation == 2) {
                val handler = activity.mainHandler
                val runnable = activity.panelRunnable
                handler.removeCallbacks(runnable)
                handler.postDelayed(runnable, 300L)
            } else {
                activity.updateFormatPanelVisibility(false)
            }
            val textToStyle: Editable?
            val cursorPos: Int
            val textLen: Int
            val refPos: Int
            textToStyle = activity.binding.editText.text
            cursorPos = activity.binding.editText.selectionStart.coerceAtLeast(0)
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
                isBold = checkStyle.isBold
                isItalic = checkStyle.isItalic
                isUnderline = checkStyle.isUnderline
                isStrikethrough = checkStyle.isStrikethrough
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
            activity.textStyleState.bold = isBold
            activity.textStyleState.italic = isItalic
            activity.textStyleState.underline = isUnderline
            activity.textStyleState.strikethrough = isStrikethrough
            activity.textStyleState.size = textSize
            activity.textStyleState.color = textColor
            activity.applyStyleState(activity.textStyleState)
            activity.formatPanelView?.applyStyle(activity.textStyleState)
        }
    }
}
