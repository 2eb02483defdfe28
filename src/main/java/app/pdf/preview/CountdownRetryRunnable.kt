/*
 * Runs showWithRetry again for the same views with one fewer retry, so a chain of these counts
 * attempts down; the anchor is passed as showWithRetry's first view.
 */
package app.pdf.preview

import android.view.View
import android.widget.ImageView
import android.widget.TextView

class CountdownRetryRunnable(
    private val root: View,
    private val anchor: View,
    private val label: TextView,
    private val icon: ImageView,
    private val target: View,
    private val onDone: Runnable,
    private val retries: Int
) : Runnable {
    override fun run() {
        val remaining = retries - 1
        showWithRetry(anchor, label, icon, target, onDone, remaining)
    }
}
