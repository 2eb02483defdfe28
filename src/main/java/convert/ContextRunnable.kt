package convert

import android.content.Context
import app.toast.ToastTask

/** Posted when some files to share are gone (app.callbacks2.TaskRunnable kind 8): says the files could not be shared. */
class ContextRunnable(val context: Context, val kind: Int) : Runnable {
    override fun run() = ToastTask(context, 1).run()
}
