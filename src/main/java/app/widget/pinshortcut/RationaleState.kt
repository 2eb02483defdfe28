package app.widget.pinshortcut

import java.util.concurrent.atomic.AtomicBoolean

/**
 * The state of one pin request's permission rationale (ShortcutInstaller2 keeps one per screen):
 * whether the rationale has started and finished and whether the screen came back to it.
 */
class RationaleState {
    @JvmField
    val started = AtomicBoolean(false)

    @JvmField
    val finished = AtomicBoolean(false)

    @JvmField
    var resumed = false

    /** The rationale's dialog while it shows (app.ixmeren.ActionInvoker kind 2 closes it once answered). */
    @JvmField
    var dialog: android.app.Dialog? = null
}
