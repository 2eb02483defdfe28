package tasks

import android.view.View

/** Kind 5: the office preview's page handle [view] comes back into sight (ActivityActionHandler kind 6 posts it when the slider shows). */
class TaskRunnable(val kind: Int, val target: Any?, val view: View) : Runnable {
    override fun run() {
        view.alpha = 0f
        view.visibility = View.VISIBLE
        view.animate().alpha(1f).setDuration(500L).setListener(null).start()
    }
}
