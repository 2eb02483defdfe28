package callbacks

import android.content.Context
import app.result.ResultCallback
import app.toast.ToastTask

/** Posted when the files are too large for one share (app.callbacks2.TaskRunnable kind 8): says so, the caller hears it failed. */
class ContextCallbackRunnable(val kind: Int, val context: Context, val callback: ResultCallback) : Runnable {
    override fun run() {
        ToastTask(context, 1).run()
        callback.onResult(false)
    }
}
