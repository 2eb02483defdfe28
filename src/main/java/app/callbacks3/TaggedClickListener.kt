/*
 * Routes one click listener to three handlers by mode, casting target to the activity or view each
 * needs. Mode 0 performs a redo on an edit screen, 1 dismisses a permission dialog, and any other
 * value toggles a format panel's expanded state.
 */
package app.callbacks3

import android.view.KeyEvent
import android.view.View
import ads.request.StringDecoder
import app.analytics2.TrackingHelper
import app.dialog2.PermissionDialog2
import app.util.ListUtils
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity
import pdf.reader.pdfviewer.pdfeditor.ui.myview.FormatPanelView
import java.util.Objects

class TaggedClickListener(
    @JvmField val target: KeyEvent.Callback,
    @JvmField val mode: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (mode) {
            0 -> {
                val activity = target as EditNoteActivity
                // The redo click is logged only the first time per activity instance; the flag
                // stays set afterwards.
                if (!activity.redoClickLogged) {
                    activity.redoClickLogged = true
                    TrackingHelper.logInternal(
                        activity,
                        StringDecoder.AdHelpers.decodeString("BGU0dGVwE2Y=", "L9pLWwfb"),
                        StringDecoder.AdHelpers.decodeString("X29EZR11JGQoXwtsJmNr", "AYSMRny8"),
                        StringDecoder.AdHelpers.decodeString("C2Vj", "eoYb8ikI")
                    )
                }
                // Move the last redo command onto the undo stack and apply it again
                val history = activity.editHistory
                val redoStack = history.redoStack
                if (redoStack.isNotEmpty()) {
                    // Both stacks are updated and their state holders refreshed before
                    // command.redo() runs; a null popped entry is dropped from the redo stack
                    // without being redone.
                    val command = ListUtils.popLast(redoStack)
                    history.redoState.update(redoStack)
                    StringDecoder.AdHelpers.decodeString("C2UMb1Mg", "w6XLrfEz")
                    Objects.toString(command)
                    if (command != null) {
                        val undoStack = history.undoStack
                        undoStack.add(command)
                        history.undoState.update(undoStack)
                        command.redo()
                    }
                }
                // These refreshes run even when the redo stack was empty.
                activity.updateEditState()
                activity.updateToolbar()
                // Menus come back unless edit mode is on with the style panel showing.
                if (!activity.isEditMode() || !activity.binding.stylePanel.isShowing()) {
                    activity.primaryMenu?.showMenu()
                    activity.secondaryMenu?.showMenu()
                }
                // Save stays disabled while isUnchanged() reports no changes.
                activity.binding.saveButton.isEnabled = !activity.isUnchanged()
            }
            1 -> {
                val dialog = target as PermissionDialog2
                // pendingAction is already false by the time dismiss() runs.
                dialog.pendingAction = false
                dialog.dismiss()
            }
            else -> {
                val panel = target as FormatPanelView
                // The listener receives the new expanded value after the views are refreshed; a
                // null listener is skipped.
                panel.expanded = !panel.expanded
                panel.refreshViews()
                panel.listener?.onExpandedChanged(panel.expanded)
            }
        }
    }
}
