package permissions

import android.app.Activity
import androidx.core.app.ActivityCompat

/** Asks the system about runtime permissions. */
object PermissionRequester {
    /** The system would explain the permission before asking again (false once the user chose "don't ask again"). */
    @JvmStatic
    fun shouldShowRationale(permission: String, activity: Activity): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
}
