package app.callbacks3

import ads.request.StringDecoder
import android.view.View
import app.analytics2.TrackingHelper
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity

class ColorBarClickListener(private val activity: EditNoteActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!activity.colorClickLogged) {
            activity.colorClickLogged = true
            TrackingHelper.logInternal(
                activity,
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", "")
            )
        }
        if (!activity.colorToolLogged) {
            activity.colorToolLogged = true
            TrackingHelper.logInternal(
                activity,
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", "")
            )
        }
        val binding = activity.binding
        if (binding.colorBarLayout.getVisibility() != 0) {
            binding.colorBarLayout.setVisibility(View.VISIBLE)
            activity.alignContentTo(R.id.color_bar_top_helper)
        } else {
            binding.colorBarLayout.setVisibility(View.GONE)
            activity.alignContentTo(R.id.include_editor_bar)
        }
        val colorBar = activity.colorBarAdapter
        if (colorBar != null) {
            colorBar.setSelectedColor(activity.textStyle.color)
        }
        val toolbarBinding = activity.binding
        activity.setToolSelected(toolbarBinding.colorButton, !toolbarBinding.colorButton.isSelected())
        val suppressed = binding.colorBarLayout.getVisibility() == 0
        activity.secondaryMenu?.setMenuSuppressed(suppressed)
        activity.primaryMenu?.setMenuSuppressed(suppressed)
    }
}
