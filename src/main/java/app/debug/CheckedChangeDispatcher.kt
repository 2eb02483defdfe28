/*
 * Checked-change listener whose behaviour is picked by kind. Kind 0 forwards the new checked state
 * to target, which must then be a Callback. Any other kind treats target as the debug fragment and
 * keeps mode two exclusive with mode one through SnackbarUtils.cachedValue.
 */
package app.debug

import android.widget.CompoundButton
import app.function.Callback
import app.support.SnackbarUtils

class CheckedChangeDispatcher(
    private val target: Any?,
    private val kind: Int,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, checked: Boolean) {
        when (kind) {
            0 -> {
                (target as Callback).invoke(checked)
            }

            else -> {
                if (checked) {
                    // The value is set to 2 before mode one is unchecked. If mode one's box
                    // carries ExclusiveCheckListener, its unchecked branch then sees 2 rather than
                    // 1 and leaves the value alone.
                    SnackbarUtils.cachedValue = 2
                    (target as DebugPageDialogFragment).binding!!.modeOneCheckBox.isChecked = false
                } else {
                    // The value is reset to 0 only while it still reads 2, so unchecking this box
                    // does not clear a mode recorded by the other box.
                    val value = SnackbarUtils.cachedValue
                    if (value == 2) SnackbarUtils.cachedValue =
                        0
                }
            }
        }
    }
}
