package app.tasks

/**
 * A runnable of many kinds: each caller posts one screen's deferred step with its target and the
 * kind that names the step (LoadTask(target, kind)). A kind's branch is written with its caller.
 */
class LoadTask(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // The debug page's delete prompt closes itself 3 s after it shows (NumberInputClickListener kind 3).
            10 -> (target as app.dialog2.DeleteDialog).dismiss()
        }
    }
}
