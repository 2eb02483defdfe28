/*
 * Returns true for every event except ON_PAUSE; for example, ON_RESUME gives true.
 */
package app.widget.pinshortcut

import androidx.lifecycle.Lifecycle

internal fun ResumeFlowPauseContinuation(item: Lifecycle.Event): Boolean = item != Lifecycle.Event.ON_PAUSE
