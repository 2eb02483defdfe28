package rationale

import android.app.Activity
import androidx.core.app.ActivityCompat

/** Whether the system would still show the request for a permission the user refused (not refused for good). */
object PermissionRationale {
    @JvmStatic
    fun shouldShow(permission: String, activity: Activity): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
}
