/*
 * Base for listeners that only need the outcome calls; raw state updates are ignored.
 */
package app.update2

import com.google.android.play.core.install.InstallState

abstract class UpdateListenerAdapter : InstallStateListener {
    override fun onStateUpdate(installState: InstallState) = Unit
}
