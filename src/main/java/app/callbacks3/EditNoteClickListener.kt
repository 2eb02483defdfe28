package app.callbacks3

import ads.request.StringDecoder
import android.view.View
import app.analytics2.TrackingHelper
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity

class EditNoteClickListener(private val activity: EditNoteActivity, private val type: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> {
                if (!activity.boldClickLogged) {
                    activity.boldClickLogged = true
                    TrackingHelper.logInternal(
                        activity,
                        StringDecoder.decodeString("", ""),
                        StringDecoder.decodeString("", ""),
                        StringDecoder.decodeString("", "")
                    )
                }
                if (!activity.boldToolLogged) {
                    activity.boldToolLogged = true
                    TrackingHelper.logInternal(
                        activity,
                        StringDecoder.decodeString("", ""),
                        StringDecoder.decodeString("", ""),
                        StringDecoder.decodeString("", "")
                    )
                }
                activity.recordStyleChange()
                val style = activity.textStyle
                style.bold = !style.bold
                activity.applyFormatChange(EditNoteAction(activity, 0))
                val toolbarBinding = activity.binding
                activity.setToolSelected(toolbarBinding.boldButton, style.bold)
                activity.updateToolbar()
                activity.secondaryMenu?.setMenuSuppressed(true)
                activity.primaryMenu?.setMenuSuppressed(true)
            }

            else -> {
                activity.dismissPopups()
                if (activity.isEditMode() && activity.binding.stylePanel.isShowing()) {
                    return
                }
                activity.secondaryMenu?.showMenu()
                activity.primaryMenu?.showMenu()
            }
        }
    }
}
