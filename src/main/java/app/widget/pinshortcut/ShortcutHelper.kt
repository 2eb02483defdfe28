package app.widget.pinshortcut

import android.os.Build
import androidx.appcompat.app.AppCompatActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import launcher.ShortcutDetail
import launcher.ShortcutDetails
import ads.request.StringDecoder
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.distinctUntilChanged
import java.util.Objects
import kotlin.coroutines.CoroutineContext

class ShortcutHelper {
    companion object {
        init {
            StringDecoder.decodeString("", "")
        }

        val scope: CoroutineScope = object : CoroutineScope {
            override val coroutineContext: CoroutineContext = Dispatchers.Default + SupervisorJob()
        }

        fun install(
            activity: AppCompatActivity,
            path: String,
            option: RationaleDialogHandler?,
            listener: InstallCallback?,
            callback: RationaleState?
        ) {
            val installer = ShortcutInstaller(activity, scope)
            val launchAction = ShortcutLauncher(activity, path, option, listener, callback)
            val detail = ShortcutDetails.current(activity)

            StringDecoder.decodeString("", "")
            val brand = Build.BRAND
            val model = Build.MODEL
            val flagValue = ShortcutDetails.flag.value
            StringDecoder.decodeString("", "")
            StringDecoder.decodeString("", "")
            StringDecoder.decodeString("", "")
            StringDecoder.decodeString("", "")
            StringDecoder.decodeString("", "")
            Objects.toString(detail)
            StringDecoder.decodeString("", "")

            when (detail) {
                ShortcutDetail.PINNED -> {
                    val data4 = StringDecoder.decodeString("", "")
                    val data5 = StringDecoder.decodeString("", "")
                    launchAction.invoke()
                    return
                }

                ShortcutDetail.NORMAL, ShortcutDetail.EMPTY -> Unit
            }

            ShortcutIconFlow(flowOf(Unit), path, installer, activity)
                .onStart(TryInstallIconLambda())
                .distinctUntilChanged()
                .onEach(ShortcutBootstrap(activity, listener, launchAction, null))
                .catch(TryInstallIconCompletion(3, null))
                .launchIn(activity.lifecycleScope)
        }
    }
}
