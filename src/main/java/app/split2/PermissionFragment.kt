package app.split2

import androidx.fragment.app.Fragment

/**
 * A page that asks for a runtime permission (app.callbacks3.ReaderCallbacks hears the answer): while it
 * asks, isRequesting/isWaitingResult are set; granted, it goes on (proceed); refused, onDenied gets 0
 * when the system would still explain the permission, 1 when it was refused for good.
 */
abstract class PermissionFragment : Fragment() {
    @JvmField var isRequesting = false
    @JvmField var isWaitingResult = false

    abstract fun proceed()

    abstract fun onDenied(mode: Int)
}
