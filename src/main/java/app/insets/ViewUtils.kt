package app.insets

import android.view.View
import android.view.ViewStub
import app.function.Callback
import app.support.DebouncedClickListener

/** Inflates the stub in place (its layout takes the stub's place and id). */
fun inflateStub(stub: ViewStub): View = stub.inflate()

/** Runs the callback with the clicked view, one click at a time (taps in quick succession are dropped). */
fun setSafeClick(callback: Callback, view: View) {
    view.setOnClickListener(object : DebouncedClickListener() {
        override fun onSafeClick(v: View) {
            callback.invoke(v)
        }
    })
}
