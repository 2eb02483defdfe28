package dialogs

import android.content.Context
import androidx.appcompat.app.AppCompatDialog

/** A tool's prompt: its action button runs the listener's step (ClickDispatcher2 kind 11). */
open class ToolActionDialog(context: Context) : AppCompatDialog(context) {
    var listener: Listener? = null

    interface Listener {
        fun perform()
    }
}
