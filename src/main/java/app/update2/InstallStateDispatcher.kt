/*
 * Passes each Play Core install-state update on to every listener in
 * AppUpdateHelper.installStateListeners. All listeners first get onStateUpdate with the raw state.
 * The install status then picks one follow-up call for all of them: status 6 calls onCanceled, 11
 * calls onDownloaded and 5 calls onFailed, while other statuses get no follow-up call.
 */
package app.update2

import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener

class InstallStateDispatcher : InstallStateUpdatedListener {
    override fun onStateUpdate(state: InstallState) {
        val appContext = AppUpdateHelper.appContext
        // Message is built but not logged.
        val message = "install  state = " + state
        // The shared list is iterated directly, so listeners must not be added or removed from
        // inside these callbacks, or ArrayList's iterator throws ConcurrentModificationException.
        var arrayList = AppUpdateHelper.installStateListeners
        for (installStateListener in arrayList) {
            installStateListener.onStateUpdate(state)
        }
        when (state.installStatus()) {
            1 -> {
                for (installStateListener in arrayList) {
                    installStateListener::class.java
                }
            }

            2 -> {
                for (installStateListener in arrayList) {
                    installStateListener::class.java
                }
            }

            3 -> {
                for (installStateListener in arrayList) {
                    installStateListener::class.java
                }
            }
            4 -> {
                for (installStateListener in arrayList) {
                    installStateListener::class.java
                }
            }

            6 -> {
                for (installStateListener in arrayList) {
                    installStateListener.onCanceled()
                }
            }

            11 -> for (installStateListener in arrayList) {
                installStateListener.onDownloaded()
            }

            5 -> for (installStateListener in arrayList) {
                installStateListener.onFailed()
            }
        }
    }
}
