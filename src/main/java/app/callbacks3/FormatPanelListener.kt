package app.callbacks3

import android.content.res.ColorStateList
import android.os.Build
import ads.request.StringDecoder
import app.analytics2.TrackingHelper
import androidx.core.math.MathUtils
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
        if (!activity.boldToolLogged) {
            activity.boldToolLogged = true
            TrackingHelper.logInternal(activity, StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""))
        }
        activity.textStyle.bold = bold
        activity.applyFormatChange(EditNoteFormatTask(activity, bold))
        with(activity.binding) { activity.setToolSelected(boldButton, bold) }
    }

    override fun setTextColor(color: Int) {
        if (!activity.colorClickLogged) {
            activity.colorClickLogged = true
            TrackingHelper.logInternal(activity, StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""))
        }
        if (!activity.colorToolLogged) {
            activity.colorToolLogged = true
            TrackingHelper.logInternal(activity, StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""))
        }
        activity.binding.colorIcon.imageTintList = ColorStateList.valueOf(color)
        activity.textStyle.color = color
        activity.applyFormatChange(ProgressOrColorTask(color, 0, activity))
        if (!activity.tintApplied) {
            activity.tintApplied = true
            TrackingHelper.logInternal(activity, StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""))
        }
    }

    override fun setItalic(italic: Boolean) {
        if (!activity.italicClickLogged) {
            activity.italicClickLogged = true
            TrackingHelper.logInternal(activity, StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""))
        }
        if (!activity.italicToolLogged) {
            activity.italicToolLogged = true
            TrackingHelper.logInternal(activity, StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""))
        }
        activity.textStyle.italic = italic
        activity.applyFormatChange(UnderlineAction(activity, italic))
        with(activity.binding) { activity.setToolSelected(italicButton, italic) }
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
        activity.textStyle.bold = sizeType != 16
        activity.textStyle.size = sizeType
        val action = ApplyTextSizeAction(activity, sizeType)
        val text = activity.getEditText()
        // Snapshot the text before and after the change so it can be undone
        val before = TextSnapshot(text.textClone, activity.selectionStart, activity.selectionEnd)
        action.invoke()
        val after = TextSnapshot(text.textClone, activity.selectionStart, activity.selectionEnd)
        activity.editHistory.push(TextChangeCommand(text, before, after, activity.historyApply(text)))
        if (activity.selectionStart != activity.selectionEnd) {
            // The saved selection is put back into the editor (clamped to the text), marked as a restore.
            val editTextView = activity.getEditText()
            editTextView.post {
                if (activity.isAlive()) {
                    val length = editTextView.text?.length ?: 0
                    val start = MathUtils.clamp(activity.selectionStart, 0, length)
                    val end = MathUtils.clamp(activity.selectionEnd, 0, length)
                    if (start != end) {
                        activity.selectionRestorePending = true
                        editTextView.clearFocus()
                        editTextView.requestFocus()
                        editTextView.setSelection(start, end)
                        activity.selectionStart = start
                        activity.selectionEnd = end
                        activity.selectionRestorePending = false
                    }
                }
            }
        } else if (android.os.Build.VERSION.SDK_INT <= Build.VERSION_CODES.N_MR1) {
            // UiTaskRunner kind 0: the cursor is put back.
            val editText = activity.getEditText()
            editText.post(UiTaskRunner(0, activity, editText))
        }
        activity.updateToolbar()
        activity.formatPanelView?.applyStyle(activity.textStyle)
    }

    override fun setUnderline(underline: Boolean) {
        if (!activity.flagTrackedE) {
            activity.flagTrackedE = true
            TrackingHelper.logInternal(activity, StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""))
        }
        if (!activity.flagTrackedF) {
            activity.flagTrackedF = true
            TrackingHelper.logInternal(activity, StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""))
        }
        activity.textStyle.underline = underline
        activity.applyFormatChange(EditNoteUnderlineTask(activity, underline))
        with(activity.binding) { activity.setToolSelected(underlineButton, underline) }
    }

    override fun setStrikethrough(strikethrough: Boolean) {
        if (!activity.flagTrackedC) {
            activity.flagTrackedC = true
            TrackingHelper.logInternal(activity, StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""))
        }
        if (!activity.flagTrackedD) {
            activity.flagTrackedD = true
            TrackingHelper.logInternal(activity, StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""), StringDecoder.AdHelpers.decodeString("", ""))
        }
        activity.textStyle.strikethrough = strikethrough
        activity.applyFormatChange(StrikethroughAction(activity, strikethrough))
        with(activity.binding) { activity.setToolSelected(strikethroughButton, strikethrough) }
    }
}
