package app.ixmeren

import android.app.Activity
import app.function.NoArgFunction

/**
 * A step on a screen chosen by [kind]; kind 3: the screen closes (the office viewer, once the
 * "can't open" dialog closes other than through its FAQ button: PreviewFileCallback).
 */
class ActivityAnimTask(val target: Any, val kind: Int) : NoArgFunction {
    override fun invoke(): Any = when (kind) {
        3 -> (target as Activity).finish()
        else -> error("ActivityAnimTask kind $kind is not written")
    }
}
