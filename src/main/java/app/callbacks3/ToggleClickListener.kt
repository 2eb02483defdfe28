package app.callbacks3

import android.view.KeyEvent
import android.view.View
import app.analytics2.TrackingHelper
import app.dialog2.PermissionDialog2
import ads.request.StringDecoder
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity
import pdf.reader.pdfviewer.pdfeditor.ui.myview.FormatPanelView

class ToggleClickListener(
    val target: KeyEvent.Callback,
    val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when(type){
            0 -> {
                target as EditNoteActivity
                with(target) {
                    if (!flagTrackedA) {
                        flagTrackedA = true
                        TrackingHelper.logInternal(
                            target,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )
                    }
                    if (!flagTrackedB) {
                        flagTrackedB = true
                        TrackingHelper.logInternal(
                            target,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )
                    }
                    prepareEdit()
                    val style = textStyle
                    style.italic = !style.italic
                    postDeferred(
                        DeferredAction(this, 0)
                    )
                    setButtonSelected(layoutBinding.italicButton, style.italic)
                    refreshStyleUi()
                    primaryController?.setMenuSuppressed(true)
                    secondaryController?.setMenuSuppressed(true)
                }
            }
            1 -> {
                target as PermissionDialog2
                target.apply {
                    this.pendingAction = true
                    this.dismiss()
                }
            }
            else -> {
                target as FormatPanelView
                target.apply {
                    boldActive = !boldActive
                    refreshState()
                    listener?.onBoldChanged(boldActive)
                }
            }
        }

    }
}
