package app.widget.pinshortcut

import java.util.concurrent.atomic.AtomicBoolean

/**
 * What the home-screen permission sheet reports to the shortcut flow that opened it: closing it without the
 * confirm button clears [flag] (the flow's started flag of its RationaleState).
 */
class CancelFlagHolder(@JvmField val state: RationaleState) {
    val flag: AtomicBoolean
        get() = state.started
}
