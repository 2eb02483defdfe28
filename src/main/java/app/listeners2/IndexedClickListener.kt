package app.listeners2

import android.view.View
import app.data2.ReaderSettings
import app.debug.DebugAppConfigFragment

/**
 * The settings page's button for the most pages a page-size change takes (kind 18, the one the page
 * sets; the original class's other kinds are not in the tree): the typed whole number is kept under
 * the key the page reads the field from; other text is ignored.
 */
class IndexedClickListener(private val fragment: DebugAppConfigFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 18) {
            val value = fragment.binding!!.editText3.text.toString().trim().toIntOrNull() ?: return
            ReaderSettings.putInt2(value, ReaderSettings.managePageSetPicMaxKey)
        }
    }
}
