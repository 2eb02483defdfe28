/*
 * Handles a click on one row, with type choosing the target. Type 0 casts target to a
 * ColorBarAdapter and moves the color selection. Any other value casts it to a
 * FeatureCollectDialog and toggles one feature. The position given at construction indexes the
 * adapter's colors or the dialog's lists, so each row needs its own listener.
 */
package app.selection

import android.view.View
import app.binding.TabsDialogBinding
import app.dialog2.FeatureCollectDialog
import app.insets.showKeyboard

class ItemClickListener(
    private val position: Int,
    private val type: Int,
    private val target: Any
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // The listener gets the new color before selectedIndex changes, so it still sees
                // the old index. Example: with selectedIndex 2, a click at 4 redraws rows 2 and 4;
                // a negative index skips the old-row redraw.
                target as ColorBarAdapter
                val newColor = target.colors[position] as Int
                target.listener?.onColorSelected(newColor)
                val lastIndex = target.selectedIndex
                target.selectedIndex = position
                target.selectedColor = newColor
                if (lastIndex >= 0) {
                    target.notifyItemChanged(lastIndex)
                }
                target.notifyItemChanged(target.selectedIndex)
            }
            else -> {
                // The view, its icon, its label and its description entry all take the same new
                // state, and getOrNull skips any list that is shorter than position.
                val newState = !v.isSelected
                v.isSelected = newState
                target as FeatureCollectDialog
                val icon = target.getFeatureImages().getOrNull(position)
                icon?.isSelected = newState
                val label = target.getFeatureTexts().getOrNull(position)
                label?.isSelected = newState
                val descList = target.featureDescIds.value.getOrNull(target.getFeatureType())
                descList?.getOrNull(position)?.checked = newState
                // Position 5 turns free-text input on or off. On, the field is refilled with
                // baseText, the cursor goes to the end and the clear view shows. Off, the field
                // and input are cleared.
                if (position == 5) {
                    if (newState) {
                        target.textMode = true
                        (target.binding as TabsDialogBinding).inputEt.setText(target.baseText)
                        val cursorPos = (target.binding as TabsDialogBinding).inputEt.text?.length ?: 0
                        (target.binding as TabsDialogBinding).inputEt.setSelection(cursorPos)
                        (target.binding as TabsDialogBinding).clearView.visibility = View.VISIBLE
                        val binding = target.binding as TabsDialogBinding
                        // The deferred action runs 200 ms after the clear view becomes visible.
                        // It is the step of app.ui.tasks.DeferredActionRunner kind 12: the keyboard comes up
                        // while the dialog shows and the input is attached.
                        binding.clearView.postDelayed({
                            if (target.isShowing && binding.inputEt.isAttachedToWindow) binding.inputEt.showKeyboard()
                        }, 200L)
                    } else {
                        target.textMode = false
                        (target.binding as TabsDialogBinding).clearView.visibility = View.GONE
                        (target.binding as TabsDialogBinding).inputEt.setText("")
                        target.clearInput()
                    }
                }
                // Runs after every feature toggle, so the submit button follows the current
                // selection.
                target.updateSubmitButton()
            }
        }
    }
}
