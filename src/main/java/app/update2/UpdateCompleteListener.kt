/*
 * Attached to the update-info task but ignores completion; results reach the callback through the
 * other listeners.
 */
package app.update2

import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo

class UpdateCompleteListener : OnCompleteListener<AppUpdateInfo> {
    override fun onComplete(it: Task<AppUpdateInfo>) {
    }
}
