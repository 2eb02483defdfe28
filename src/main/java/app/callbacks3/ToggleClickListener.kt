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
                    if (!italicClickLogged) {
                        italicClickLogged = true
                        TrackingHelper.logInternal(
                            target,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )
                    }
                    if (!italicToolLogged) {
                        italicToolLogged = true
                        TrackingHelper.logInternal(
                            target,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )
                    }
                    recordStyleChange()
                    val style = textStyle
                    style.italic = !style.italic
                    applyFormatChange(DeferredAction(target, 0))
                    setToolSelected(binding.italicButton, style.italic)
                    updateToolbar()
                    primaryMenu?.setMenuSuppressed(true)
                    secondaryMenu?.setMenuSuppressed(true)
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
                    style.bold = !style.bold
                    refreshViews()
                    listener?.setBold(style.bold)
                }
            }
        }

    }
}
