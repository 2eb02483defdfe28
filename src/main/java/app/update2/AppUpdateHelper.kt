/*
 * Starts a Play Core update check and routes its outcome to one UpdateCallback. checkForUpdate
 * gets the cached AppUpdateManager, asks it for the update-info task and attaches four listeners:
 * success forwards the info, failure and cancellation report null, and completion does nothing.
 * The object also holds shared state: appContext, which the listeners read, and
 * installStateListeners, which InstallStateDispatcher reads.
 */
package app.update2

import android.content.Context
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication

object AppUpdateHelper {
    @JvmField
    var appContext: ReaderApplication? = null
    @JvmField
    val installStateListeners = ArrayList<InstallStateListener>()
    @JvmField
    var appUpdateInfo: AppUpdateInfo? = null
    @JvmField
    var appUpdateManager: AppUpdateManager? = null

    @JvmStatic
    fun checkForUpdate(context: ReaderApplication, callback: UpdateCallback) {
        try {
            val manager = getAppUpdateManager(context)!!
            val task = manager.appUpdateInfo
            val onSuccess = UpdateInfoForwarder(callback)
            task.addOnSuccessListener(OnSuccessListener(onSuccess))
            task.addOnFailureListener(UpdateFailureListener(callback))
            task.addOnCanceledListener(UpdateCanceledListener(callback))
            task.addOnCompleteListener(UpdateCompleteListener())
        } catch (e: Throwable) {
            // Errors while creating the manager or attaching listeners are reported as null, the
            // same as a failed check.
            callback.onResult(null)
        }
    }

    @JvmStatic
    fun getAppUpdateManager(context: Context): AppUpdateManager? {
        if (appUpdateManager == null) {
            appUpdateManager = AppUpdateManagerFactory.create(context.applicationContext)
        }
        return appUpdateManager
    }
}
