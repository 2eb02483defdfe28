package app.widget.pinshortcut

import ads.request.StringDecoder.AdHelpers
import androidx.appcompat.app.AppCompatActivity

class ShortcutInstaller2(private val context: AppCompatActivity) {
    init {
        AdHelpers.decode("", "")
    }

    private val state = RationaleState()
    private val helper = RationaleDialogHandler(context)

    fun install(shortcutName: String?, eventValue: String) {
        if (shortcutName.isNullOrEmpty()) return
        val callback = InstallCallback(eventValue, this)
        ShortcutHelper.install(context, shortcutName, helper, callback, state)
    }
}
