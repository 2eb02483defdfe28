package app.task2

import android.app.Activity
import com.inmobi.media.Kl
import org.xmlpull.v1.XmlPullParser

/**
 * Hàm gộp: kind 0 gọi show() khi Activity còn hoạt động, các kind khác phân tích XML qua [Kl.a].
 */
class TaskWrapper(
    private val kind: Int,
    private val p1: Any?,
    private val p2: Any?,
    private val p3: Any?,
) : () -> Any? {
    /**
     * Kind 0 shows the undo bar; every other kind takes the XML parsing branch.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> {
            val activity = p2 as Activity
            val job = p3 as UndoSnackBar
            try {
                // Skips showing on a finishing or destroyed Activity, and any exception thrown by
                // show() is swallowed.
                if (!activity.isFinishing && !activity.isDestroyed) job.show()
            } catch (e: Throwable) {
                // Failures are ignored.
            }
            // Returns Unit so both branches give an Any? result.
            Unit
        }

        else -> {
            val bridge = p2 as Kl
            val info = p3 as kotlin.jvm.internal.Ref.IntRef
            Kl.a(p1 as XmlPullParser, bridge, info)
        }
    }
}
