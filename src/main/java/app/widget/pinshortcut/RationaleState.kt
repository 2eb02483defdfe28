package app.widget.pinshortcut

import java.util.concurrent.atomic.AtomicBoolean

/**
 * The state of one pin request's permission rationale (ShortcutInstaller2 keeps one per screen):
 * whether the rationale has started and finished and whether the screen came back to it.
 */
class RationaleState {
    companion object {
        /**
         * The answer of the rationale as it stands now: whether the launcher takes pinned shortcuts, handed to
         * answer (DialogFlowContinuation on the screen's resume, AllowClickedContinuation on the sheet's allow).
         */
        @JvmStatic
        fun present(state: RationaleState, context: android.content.Context, permission: ui.permission.PermissionDialog, answer: Function1<Nothing, Any?>) {
            @Suppress("UNCHECKED_CAST")
            (answer as (Any?) -> Any?).invoke(androidx.core.content.pm.ShortcutManagerCompat.isRequestPinShortcutSupported(context))
        }
    }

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
