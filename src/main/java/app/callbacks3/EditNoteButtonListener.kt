package app.callbacks3

import android.view.View
import app.analytics2.TrackingHelper
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity
import ads.request.StringDecoder

class EditNoteButtonListener(
    val activity: EditNoteActivity,
    val type: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when(type){
            0 -> {
                with(activity){
                    if (!flagTrackedE) {
                        flagTrackedE = true
                        TrackingHelper.logInternal(
                            activity,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )
                    }
                    if (!flagTrackedF) {
                        flagTrackedF = true
                        TrackingHelper.logInternal(
                            activity,
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", ""),
                            StringDecoder.decode("", "")
                        )
                    }
                    recordStyleChange()
                    val style = textStyle
                    style.underline = !style.underline
                    applyFormatChange(app.adjust.IndexedLambda(activity, 1))
                    setToolSelected(binding.underlineButton, style.underline)
                    primaryMenu?.setMenuSuppressed(true)
                    secondaryMenu?.setMenuSuppressed(true)
                }
            }
            else -> {
                activity.dismissPopups()
                if (activity.isEditMode()) {
                    if (activity.binding.stylePanel.isShowing()) {
                        return
                    }
                }
                activity.primaryMenu?.hideMenu()
                activity.secondaryMenu?.hideMenu()
            }
        }

    }
}
