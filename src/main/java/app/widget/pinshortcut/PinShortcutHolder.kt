package app.widget.pinshortcut

import android.app.Dialog
import java.util.concurrent.atomic.AtomicBoolean

/** A pin request waiting for its answer (ActionInvoker kind 2): [pending] until answered, its prompt [dialog], [done] once answered. */
class PinShortcutHolder {
    @JvmField val pending = AtomicBoolean(true)
    @JvmField var dialog: Dialog? = null
    @JvmField var done = false
}
