package convert

import app.result.ResultCallback

/** Posted when there is nothing to share (app.callbacks2.TaskRunnable kind 8): the caller hears it failed. */
class CallbackRunnable(val callback: ResultCallback, val kind: Int) : Runnable {
    override fun run() = callback.onResult(false)
}
