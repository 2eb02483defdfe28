package app.pdf.preview

import android.view.View
import android.widget.ImageView
import android.widget.TextView

/** How long a retry waits for the target to be laid out. */
private const val RETRY_DELAY_MS = 100L

/**
 * Places the guide's [icon] under [anchor], centred on it, and the [label] under the icon, in
 * [root]'s coordinates (the guide's views are [root]'s children). False while [anchor] has no
 * size yet.
 */
fun positionViews(root: View, anchor: View, label: View, icon: View): Boolean {
    if (anchor.width == 0 || anchor.height == 0) return false
    val rootLocation = IntArray(2)
    val anchorLocation = IntArray(2)
    root.getLocationInWindow(rootLocation)
    anchor.getLocationInWindow(anchorLocation)
    val left = (anchorLocation[0] - rootLocation[0]).toFloat()
    val bottom = (anchorLocation[1] - rootLocation[1] + anchor.height).toFloat()
    icon.x = left + (anchor.width - icon.width) / 2f
    icon.y = bottom
    label.x = (left + (anchor.width - label.width) / 2f).coerceIn(0f, maxOf(0f, (root.width - label.width).toFloat()))
    label.y = bottom + icon.height
    return true
}

/**
 * Shows the guide at [target] once it is laid out, then runs [onDone]; while it has no size the
 * step is tried again ([retries] more times), and nothing shows once [root] has left its window.
 */
fun showWithRetry(root: View, label: TextView, icon: ImageView, target: View, onDone: Runnable, retries: Int) {
    if (!root.isAttachedToWindow) return
    if (positionViews(root, target, label, icon)) {
        icon.visibility = View.VISIBLE
        label.visibility = View.VISIBLE
        onDone.run()
    } else if (retries > 0) {
        root.postDelayed(CountdownRetryRunnable(root, root, label, icon, target, onDone, retries), RETRY_DELAY_MS)
    }
}
