/*
 * Reports a failed update-info task to the callback as null, so a failure looks the same as a
 * cancellation or a setup error.
 */
package app.update2

import com.google.android.gms.tasks.OnFailureListener

class UpdateFailureListener(private val callback: UpdateCallback) : OnFailureListener {
    override fun onFailure(e: Exception) {
        val appContext = AppUpdateHelper.appContext
        // Message is built but not logged.
        val message = "check update fail: " + e
        callback.onResult(null)
    }
}
