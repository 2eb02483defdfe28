package app.callbacks2

import android.content.Context
import android.content.Intent
import app.result.ResultCallback
import app.ui.tasks.DispatchTask

/** Posted with the built share intent (TaskRunnable kind 8): the chooser opens (DispatchTask kind 15), the caller hears it succeeded. */
class IntentRunnable(val kind: Int, val intent: Intent, val context: Context, val callback: ResultCallback) : Runnable {
    override fun run() {
        DispatchTask(15, intent, context).run()
        callback.onResult(true)
    }
}
