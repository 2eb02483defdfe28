/*
 * Routes focus changes by kind. Kind 0 stores the flag in an EditorFocus and refreshes it. Any
 * other kind treats the target as a SecurityQuestionDialog and updates its confirm placeholder
 * from the binding's hint container.
 */
package ui.focus

import android.view.View
import app.binding.FocusState
import app.dialog2.SecurityQuestionDialog

// kind selects how the target reacts to the focus change
class FocusChangeHandler(@JvmField val target: Any, @JvmField val kind: Int) : View.OnFocusChangeListener {

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        when (kind) {
            0 -> {
                val focus = target as EditorFocus
                focus.focused = hasFocus
                focus.refresh()
                // Losing focus also clears pending.
                if (!hasFocus) {
                    focus.updateState(false)
                    focus.pending = false
                }
            }
            else -> {
                val dialog = target as SecurityQuestionDialog
                // Throws if the dialog has no binding yet.
                val binding = dialog.binding!!
                dialog.updateConfirmButtonPlaceholder((binding as FocusState).hintContainer, hasFocus)
            }
        }
    }
}
