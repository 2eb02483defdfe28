package app.toggles

import app.config.DebugConfig
import app.function.Callback

/**
 * A debug switch's change, handed on by PrefBindingBase.bindCheckBox. Only kind 3 is called (the
 * settings page's office-log switch): it turns the office engine's logging ([DebugConfig.logEnabled])
 * on or off; the other kinds of the original class are not in the tree.
 */
class CheckedChangeCallback(private val kind: Int) : Callback {
    override fun invoke(checked: Any?): Any {
        if (kind == 3) {
            DebugConfig.logEnabled = checked as Boolean
        }
        return Unit
    }
}
