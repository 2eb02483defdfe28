package app.tasks

/**
 * A runnable of many kinds: each caller posts one screen's deferred step with its target and the
 * kind that names the step (LoadTask(target, kind)). A kind's branch is written with its caller.
 */
class LoadTask(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
        }
    }
}
