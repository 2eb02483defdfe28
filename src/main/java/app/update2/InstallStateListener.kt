/*
 * Callbacks that InstallStateDispatcher makes for each install-state update and outcome.
 */
package app.update2

import com.google.android.play.core.install.InstallState

interface InstallStateListener {
    fun onStateUpdate(installState: InstallState)
    fun onDownloaded()

    fun onFailed()
    fun onCanceled()
}
