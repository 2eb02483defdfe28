package rationale

import android.app.Activity
import androidx.core.app.ActivityCompat

/** Whether the system would still explain [permission] before asking again (false once it was denied for good). */
object PermissionRationale {
    @JvmStatic
    fun shouldShow(permission: String, activity: Activity): Boolean =
        ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)
}
