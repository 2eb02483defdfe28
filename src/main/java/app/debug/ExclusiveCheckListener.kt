/*
 * Keeps mode one and mode two exclusive. Checking stores 1 in SnackbarUtils.cachedValue and then
 * unchecks mode two. Unchecking clears the value to 0 only while it still reads 1.
 */
package app.debug

import android.widget.CompoundButton
import app.support.SnackbarUtils

class ExclusiveCheckListener(
    private val host: DebugPageDialogFragment,
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(compoundButton: CompoundButton, checked: Boolean) {
        val host = host
        if (checked) {
            SnackbarUtils.cachedValue = 1
            host.binding!!.modeTwoCheckBox.isChecked = false
        } else {
            val value = SnackbarUtils.cachedValue
            if (value == 1) SnackbarUtils.cachedValue =
                0
        }
    }
}
