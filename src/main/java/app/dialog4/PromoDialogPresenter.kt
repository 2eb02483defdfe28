package app.dialog4

import ads.request.StringDecoder.AdHelpers
import android.content.Context
import app.upgrade.UpgradeDialog
import app.upgrade.UpgradePrefs
import prompt.PromptStep

class PromoDialogPresenter : PromptStep<Context>() {
    private val kind: Int = 1

    var dialog: UpgradeDialog? = null
    var shown: Boolean = false

    override fun show(context: Context): Boolean {
        AdHelpers.decodeString("", "")
        AdHelpers.decodeString("", "")
        if (context == null || !UpgradePrefs.isChecked || shown) return false
        val prefs = UpgradePrefs.getPrefs()
        val key = UpgradePrefs.getKeyLastShown()
        val count = prefs.getInt(key, 0)
        UpgradePrefs.getPrefs().edit().putInt(key, count + 1).apply()
        UpgradePrefs.setChecked(false)
        shown = true
        val dlg = UpgradeDialog(context).also { dialog = it }
        dlg.show()
        return true
    }

    override fun isShowing(): Boolean {
        AdHelpers.decodeString("", "")
        AdHelpers.decodeString("", "")
        return dialog?.isShowing ?: false
    }

    override fun dismiss() {
        AdHelpers.decodeString("", "")
        AdHelpers.decodeString("", "")
        dialog?.dismiss()
        dialog = null
    }

    override fun getKind(): Int = kind
}
