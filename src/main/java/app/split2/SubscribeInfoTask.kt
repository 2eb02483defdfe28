package app.split2

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.cache.ConfigKeys
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs

/**
 * Follows the subscription state while the tools page is shown: when it changed since the page was
 * built, the mark of the card that depends on it is redrawn.
 */
class SubscribeInfoTask(val fragment: ToolsFragment) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) {
        val purchased = AppPrefs.getInstance().hasPurchase()
        if (purchased != fragment.showSignBadge) {
            fragment.showSignBadge = purchased
            fragment.adapter?.updateItem(ConfigKeys.NOTE.key)
        }
    }
}
