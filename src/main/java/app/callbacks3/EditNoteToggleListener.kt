package app.callbacks3

import android.view.KeyEvent
import android.view.View
import app.analytics2.TrackingHelper
import app.ixmeren.TaskCallback
import app.dialog3.BaseBottomSheetDialog
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity
import pdf.reader.pdfviewer.pdfeditor.ui.myview.FormatPanelView
import ads.request.StringDecoder

class EditNoteToggleListener(
    val target: KeyEvent.Callback,
    val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when(type){
            0 -> {
                target as EditNoteActivity
                with(target) {
                    if (!flagTrackedC) {
                        flagTrackedC = true
                        TrackingHelper.logInternal(
                            target,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )
                    }
                    if (!flagTrackedD) {
                        flagTrackedD = true
                        TrackingHelper.logInternal(
                            target,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )
                    }
                    recordStyleChange()
                    val style = textStyle
                    style.strikethrough = !style.strikethrough
                    (target as EditNoteActivity).applyFormatChange(
                        TaskCallback(target, 1)
                    )
                    setToolSelected(binding.strikethroughButton, style.strikethrough)
                    primaryMenu?.setMenuSuppressed(true)
                    secondaryMenu?.setMenuSuppressed(true)
                }
            }
            1 -> {
                target as BaseBottomSheetDialog<*>
                target.apply {
                    if (this.canceledOnTouchOutsideOverride ?: isExpandable()) {
                        dismiss()
                    }
                }
            }
            else -> {
                target as FormatPanelView
                target.apply {
                    style.underline = !style.underline
                    refreshViews()
                    listener?.setUnderline(style.underline)
                }
            }
        }

    }
}
