package app.callbacks3

import android.content.res.Configuration
import android.view.View
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity

class EditFocusListener(private val activity: EditNoteActivity) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus && activity.isAlive() && !activity.editingLocked) {
            activity.onEditorFocused(activity.binding.contentEdit)
            if (activity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                activity.handler.removeCallbacks(activity.panelRunnable)
                activity.handler.postDelayed(activity.panelRunnable, 300)
            } else {
                activity.setFormatPanelVisible(false)
            }
            activity.updateToolbar()
        }
    }
}
