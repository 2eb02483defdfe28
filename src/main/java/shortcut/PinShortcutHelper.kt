package shortcut

import androidx.appcompat.app.AppCompatActivity
import app.widget.pinshortcut.ShortcutHelper

/** Puts a shortcut to a file on the home screen (a search result's more menu): the pin-shortcut flow of ShortcutHelper. */
class PinShortcutHelper(private val activity: AppCompatActivity) {
    fun start(path: String?, label: String) {
        ShortcutHelper.install(activity, path ?: return, null, null, null)
    }

    fun pin(path: String?, label: String) = start(path, label)
}
