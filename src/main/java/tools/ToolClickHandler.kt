package tools

import androidx.appcompat.app.AppCompatActivity

/** A tools page's images-to-PDF card (DispatchingFunction kind 1 runs its step): [host] is the page the card sits on. */
class ToolClickHandler(@JvmField val host: Host) {
    /** The page: [activity] is its screen. */
    interface Host {
        val activity: Screen
    }

    /** The screen: whether it may read the gallery, the system photo picker, and where it was opened from. */
    abstract class Screen : AppCompatActivity() {
        abstract fun isAccessGranted(): Boolean
        abstract fun openSystemPicker()
        abstract val source: String?
    }
}
