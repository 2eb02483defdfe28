/*
 * Rechecks the host's submit state after every text edit; the before and during callbacks do
 * nothing.
 */
package photo.picker

import android.text.Editable
import android.text.TextWatcher

class PhotoTextWatcher(@JvmField val host: HostContext) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    override fun afterTextChanged(s: Editable?) {
        host.updateSubmitState()
    }
}
