package app.callbacks3

import android.view.KeyEvent
import android.view.View
import ads.request.StringDecoder
import app.analytics2.TrackingHelper
import app.util.ListUtils
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity
import pdf.reader.pdfviewer.pdfeditor.ui.myview.FormatPanelView
import java.util.Objects

class ViewClickHandler(
    private val target: KeyEvent.Callback,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (type) {
            0 -> {
                val activity = target as EditNoteActivity
                if (!activity.undoClickLogged) {
                    activity.undoClickLogged = true
                    TrackingHelper.logInternal(
                        activity,
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                }

                // Take the last edit off the undo stack, move it to the redo stack and revert it.
                val history = activity.editHistory
                val undoStack = history.undoStack
                if (undoStack.isNotEmpty()) {
                    val command = ListUtils.popLast(undoStack)
                    history.undoState.update(undoStack)
                    StringDecoder.decode("", "")
                    Objects.toString(command)
                    if (command != null) {
                        val redoStack = history.redoStack
                        redoStack.add(command)
                        history.redoState.update(redoStack)
                        command.undo()
                    }
                }

                activity.updateEditState()
                activity.updateToolbar()

                if (!(activity.isEditMode() && activity.binding.stylePanel.isShowing())) {
                    activity.primaryMenu?.showMenu()
                    activity.secondaryMenu?.showMenu()
                }

                activity.binding.saveButton.isEnabled = !activity.isUnchanged()
            }

            else -> {
                val panel = target as FormatPanelView
                val nextSize = if (panel.fontSize == 20) 16 else 20

                panel.fontSize = nextSize
                panel.updateSizeButtons()

                panel.sizeListener?.onSizeChanged(nextSize)
            }
        }
    }
}
