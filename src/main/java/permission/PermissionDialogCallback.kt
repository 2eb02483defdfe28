package permission

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat

/** A permission prompt's confirm: to the app's settings (toSettings: asking again is refused), else the storage permission asked again. */
class PermissionDialogCallback(private val activity: Activity, private val toSettings: Boolean) {
    fun onConfirm() {
        if (toSettings) {
            activity.startActivity(Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null)))
        } else {
            ActivityCompat.requestPermissions(activity, arrayOf(android.Manifest.permission.WRITE_EXTERNAL_STORAGE), 1)
        }
    }
}
