package app.widget.pinshortcut

import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import shortcut.ShortcutType
import androidx.lifecycle.lifecycleScope

class ShortcutLauncher(
    val activity: AppCompatActivity,
    val path: String,
    val option: RationaleDialogHandler?,
    val listener: InstallCallback?,
    val callback: RationaleState?
) : () -> Job? {

    override fun invoke(): Job? {
        val callbackValue = this.callback

        if (callbackValue == null) {
            return null
        }

        return callbackFlow(ShortcutCallbackProducer(callbackValue, this.activity, ShortcutType, this.option, null))
            .onEach(ShortcutLauncherFlow(this.path, this.activity, callbackValue, this.option, this.listener, null))
            .launchIn(this.activity.lifecycleScope)
    }
}
