package app.callbacks3

import ads.request.StringDecoder
import android.view.View
import app.analytics2.TrackingHelper
import app.insets.setSystemBarsVisible
import app.support.DialogUtils
import pdf.reader.pdfviewer.pdfeditor.R
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity

class FormatPanelClickListener(private val activity: EditNoteActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        if (!activity.formatClickLogged) {
            activity.formatClickLogged = true
            TrackingHelper.logInternal(
                activity,
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", "")
            )
        }
        activity.dismissPopups()
        val binding = activity.binding
        if (!binding.stylePanel.isShowing() && !activity.hidingKeyboardForPanel) {
            val toolbarBinding = activity.toolbarBinding
            toolbarBinding.formatButton.setSelected(true)
            if (activity.formatPanelView == null) {
                val panel = binding.stylePanel
                activity.formatPanelView = panel
                panel.listener = FormatPanelListener(activity)
                activity.formatPanelView?.setOnDismissListener(ActionRunner2(activity, 0))
            }
            TrackingHelper.logIfValid(
                activity,
                StringDecoder.decodeString("", ""),
                StringDecoder.decodeString("", "")
            )
            activity.keyboardWasShown = activity.keyboardShown
            activity.savedEditorState = activity.captureEditorState()
            val formatPanel = activity.formatPanelView
            if (formatPanel != null) {
                formatPanel.applyStyle(activity.textStyle)
            }
            activity.secondaryMenu?.setMenuSuppressed(true)
            activity.primaryMenu?.setMenuSuppressed(true)
            binding.contentEdit.setShowSoftInputOnFocus(false)
            binding.titleEdit.setShowSoftInputOnFocus(false)
            activity.updateBars(false, false)
            activity.alignContentTo(R.id.style_panel)
            if (activity.keyboardShown) {
                // The panel opens once the keyboard has gone
                DialogUtils.hideKeyboard(activity, binding.root)
                activity.hidingKeyboardForPanel = true
            } else {
                activity.formatPanelView?.show()
            }
            if (activity.hideNavBar) {
                val window = activity.window
                if (window != null) {
                    setSystemBarsVisible(window, false)
                }
            }
        }
    }
}
