package app.callbacks3

import android.content.res.ColorStateList
import app.analytics2.TrackingHelper
import ads.request.StringDecoder
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity
import app.selection.ColorBarAdapter

class EditNoteTintListener(
    val activity: EditNoteActivity
) : ColorBarAdapter.ColorSelectListener {

    override fun onColorSelected(color: Int) {
        val activity = activity
        activity.binding.colorIcon.setImageTintList(ColorStateList.valueOf(color))
        activity.textStyle.color = color
        activity.applyFormatChange(EditNoteColorTask(activity, color))
        if (!activity.tintApplied) {
            activity.tintApplied = true
            TrackingHelper.logInternal(
                activity,
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", "")
            )
        }
    }
}
