/*
 * Success handler for the update-info task that hands the received info on to the callback, never
 * as null.
 */
package app.update2

import com.google.android.play.core.appupdate.AppUpdateInfo

class UpdateInfoForwarder(private val callback: UpdateCallback) : (AppUpdateInfo) -> Unit {
    override fun invoke(it: AppUpdateInfo) {
        val appContext = AppUpdateHelper.appContext
        app.math.AppUpdateHelper.updateInfoToString(it)
        callback.onResult(it)
    }
}
