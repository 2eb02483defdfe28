/*
 * Gets the update-check result, or null when the check did not succeed.
 */
package app.update2

import com.google.android.play.core.appupdate.AppUpdateInfo

interface UpdateCallback {
    fun onResult(appUpdateInfo: AppUpdateInfo?)
}
