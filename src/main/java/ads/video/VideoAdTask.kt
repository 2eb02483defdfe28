package ads.video

import app.toast.ToastTask

/** A step posted to the main thread; kind 2: a file picked for sharing is gone, which is told as a failed share (SwitchTask's share step). */
class VideoAdTask(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            else -> ToastTask(target, 1).run()
        }
    }
}
