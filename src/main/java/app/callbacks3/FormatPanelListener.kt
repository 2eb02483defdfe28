package app.callbacks3

import android.content.res.ColorStateList
import android.os.Build
import ads.request.StringDecoder
import app.analytics2.TrackingHelper
import app.dispatch2.DispatchRunnable
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity
import pdf.reader.pdfviewer.pdfeditor.ui.myview.FormatPanelView
import text.history.TextChangeCommand
import text.history.TextSnapshot

class FormatPanelListener(private val activity: EditNoteActivity) : FormatPanelView.Listener {

    override fun setBold(bold: Boolean) {
        if (!activity.boldClickLogged) {
            activity.boldClickLogged = true
            TrackingHelper.logInternal(activity, StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""))
        }
        if (!activity.boldChangeLogged) {
            activity.boldChangeLogged = true
            TrackingHelper.logInternal(activity, StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""))
        }
        activity.formatState.italic = bold
        activity.applyFormatChange(UnderlineAction(activity, bold))
        with(activity.formatBinding) { activity.setButtonChecked(boldButton, bold) }
    }

    override fun setTextColor(color: Int) {
        if (!activity.colorClickLogged) {
            activity.colorClickLogged = true
            TrackingHelper.logInternal(activity, StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""))
        }
        if (!activity.colorChangeLogged) {
            activity.colorChangeLogged = true
            TrackingHelper.logInternal(activity, StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""))
        }
        activity.formatBinding.colorIcon.imageTintList = ColorStateList.valueOf(color)
        activity.formatState.color = color
        activity.applyFormatChange(ProgressOrColorTask(color, 0, activity))
        if (!activity.colorPickLogged) {
            activity.colorPickLogged = true
            TrackingHelper.logInternal(activity, StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""))
        }
    }

    override fun setItalic(italic: Boolean) {
        if (!activity.italicClickLogged) {
            activity.italicClickLogged = true
            TrackingHelper.logInternal(activity, StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""))
        }
        if (!activity.italicChangeLogged) {
            activity.italicChangeLogged = true
            TrackingHelper.logInternal(activity, StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""))
        }
        activity.formatState.strikethrough = italic
        activity.applyFormatChange(StrikethroughAction(activity, italic))
        with(activity.formatBinding) { activity.setButtonChecked(italicButton, italic) }
    }

    override fun setFontSize(sizeType: Int) {
        val value = when (sizeType) {
            18 -> StringDecoder.AdHelpers.decodeString("", "")
            20 -> StringDecoder.AdHelpers.decodeString("", "")
            22 -> StringDecoder.AdHelpers.decodeString("", "")
            else -> StringDecoder.AdHelpers.decodeString("", "")
        }

        if (!activity.sizeClickLogged) {
            activity.sizeClickLogged = true
            TrackingHelper.logInternal(activity, StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""))
        }
        when (value) {
            StringDecoder.AdHelpers.decodeString("", "") -> {
                if (!activity.size2Logged) {
                    activity.size2Logged = true
                    TrackingHelper.logInternal(activity, StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""))
                }
            }

            StringDecoder.AdHelpers.decodeString("", "") -> {
                if (!activity.size1Logged) {
                    activity.size1Logged = true
                    TrackingHelper.logInternal(activity, StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""))
                }
            }

            StringDecoder.AdHelpers.decodeString("", "") -> {
                if (!activity.size3Logged) {
                    activity.size3Logged = true
                    TrackingHelper.logInternal(activity, StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""))
                }
            }

            StringDecoder.AdHelpers.decodeString("", "") -> {
                if (!activity.size0Logged) {
                    activity.size0Logged = true
                    TrackingHelper.logInternal(activity, StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""))
                }
            }
        }
        if (!activity.sizeChangeLogged) {
            activity.sizeChangeLogged = true
            TrackingHelper.logInternal(activity, StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""))
        }
        activity.formatState.bold = sizeType != 16
        activity.formatState.size = sizeType
        val action = ApplyTextSizeAction(activity, sizeType)
        val text = activity.contentEditText()
        // Snapshot the text before and after the change so it can be undone
        val before = TextSnapshot(text.getTextClone(), activity.selectionStart, activity.selectionEnd)
        action.invoke()
        val after = TextSnapshot(text.getTextClone(), activity.selectionStart, activity.selectionEnd)
        activity.undoHistory.record(TextChangeCommand(text, before, after, HistoryCallback(0)))
        if (activity.selectionStart != activity.selectionEnd) {
            activity.contentEditText().post(DispatchRunnable(2, activity, activity.contentEditText()))
        } else if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            activity.contentEditText().post(UiTaskRunner(0, activity, activity.contentEditText()))
        }
        activity.renderFormatState(activity.formatState)
        activity.formatPanel?.updateFormat(activity.formatState)
    }

    override fun setUnderline(underline: Boolean) {
        if (!activity.underlineClickLogged) {
            activity.underlineClickLogged = true
            TrackingHelper.logInternal(activity, StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""))
        }
        if (!activity.underlineChangeLogged) {
            activity.underlineChangeLogged = true
            TrackingHelper.logInternal(activity, StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""))
        }
        activity.formatState.underline = underline
        activity.applyFormatChange(EditNoteUnderlineTask(activity, underline))
        with(activity.formatBinding) { activity.setButtonChecked(underlineButton, underline) }
    }

    override fun setStrikethrough(strikethrough: Boolean) {
        if (!activity.strikethroughClickLogged) {
            activity.strikethroughClickLogged = true
            TrackingHelper.logInternal(activity, StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""))
        }
        if (!activity.strikethroughChangeLogged) {
            activity.strikethroughChangeLogged = true
            TrackingHelper.logInternal(activity, StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""))
        }
        activity.formatState.bold = strikethrough
        activity.applyFormatChange(EditNoteFormatTask(activity, strikethrough))
        with(activity.formatBinding) { activity.setButtonChecked(strikethroughButton, strikethrough) }
    }
}
