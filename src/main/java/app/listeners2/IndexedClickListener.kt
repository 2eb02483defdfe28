package app.listeners2

import android.view.View
import android.widget.Toast
import ads.request.StringDecoder.TextJoiner
import app.data2.ReaderSettings
import app.debug.DebugAppConfigFragment

/**
 * The settings page's button for the most pages a page-size change takes (kind 18, the one the page
 * sets; the original class's other kinds are not in the tree): the typed whole number is kept under
 * the key the page reads the field from, with a toast as its neighbours give; other text is ignored.
 */
class IndexedClickListener(private val fragment: DebugAppConfigFragment, private val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        if (kind == 18) {
            val value = fragment.binding!!.editText3.text.toString().trim().toIntOrNull() ?: return
            // the kept number's toast of its neighbour, SecondSettingClickListener kind 1 (the insert limit)
            Toast.makeText(fragment.binding!!.editText3.context,
                TextJoiner.joinDecoded("ka7W59Sui4jp5eafIA==", "jdjP8bwv", StringBuilder(), value), Toast.LENGTH_SHORT).show()
            ReaderSettings.putInt2(value, ReaderSettings.managePageSetPicMaxKey)
        }
    }
}
