package actions

import app.result.ResultCallback

/** Posted when building the share failed (app.callbacks2.TaskRunnable kind 8): the caller hears it failed. */
class ResultRunnable(val callback: ResultCallback, val kind: Int) : Runnable {
    override fun run() = callback.onResult(false)
}
