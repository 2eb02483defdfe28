package app.callback

import android.view.View

/** A step posted to the main thread. Kind 12 (the page text editor's selection and style steps): the page view draws again. */
class Callback(val target: Any?, val kind: Int) : Runnable {
    override fun run() {
        (target as View).invalidate()
    }
}
