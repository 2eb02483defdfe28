package app.tasks

import android.app.Activity
import app.ui.tasks.Pdf2WordHelper

/**
 * Watches a running PDF-to-Word conversion on its own thread (kind 1): once a second while the
 * conversion runs, and when the screen that started it is gone the conversion is stopped.
 */
class MonitorTask(private val activity: Activity, private val kind: Int) : Runnable {
    override fun run() {
        try {
            while (Pdf2WordHelper.running.get() && !Thread.currentThread().isInterrupted) {
                if (activity.isFinishing || activity.isDestroyed) {
                    Pdf2WordHelper.stopConvert(activity)
                    return
                }
                Thread.sleep(1000)
            }
        } catch (e: InterruptedException) {
            // stopThread() ends the watch
        }
    }
}
