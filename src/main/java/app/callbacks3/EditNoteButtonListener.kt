package app.callbacks3

import android.view.View
import app.adjust.IndexedLambda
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
                    prepareEdit()
                    val style = textStyle
                    style.underline = !style.underline
                    postDeferred(
                        IndexedLambda(activity, 1)
                    )
                    setButtonSelected(layoutBinding.underlineButton, style.underline)
                    primaryController?.setMenuSuppressed(true)
                    secondaryController?.setMenuSuppressed(true)
                }
            }
            else -> {
                activity.clearEditFocus()
                if (activity.isEditing()) {
                    if (activity.binding.toolbar.isEditState) {
                        return
                    }
                }
                activity.primaryController?.hideMenu()
                activity.secondaryController?.hideMenu()
            }
        }

    }
}
