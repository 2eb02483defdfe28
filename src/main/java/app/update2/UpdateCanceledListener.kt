/*
 * Reports a canceled update-info task to the callback as null.
 */
package app.update2

import com.google.android.gms.tasks.OnCanceledListener

class UpdateCanceledListener(private val callback: UpdateCallback) : OnCanceledListener {
    override fun onCanceled() {
        callback.onResult(null)
    }
}
