package app.callbacks2

import android.widget.LinearLayout
import android.widget.TextView

/**
 * Posted once a dialog's two-button row is laid out (kind 2: EditNoteRestoreDialog's): when either
 * button's text needs more than one line, the row stacks the buttons one above the other.
 */
class ViewPostRunnable(
    private val kind: Int,
    private val owner: Any,
    private val first: TextView,
    private val second: TextView,
    private val row: LinearLayout
) : Runnable {
    override fun run() {
        if (first.lineCount > 1 || second.lineCount > 1) {
            row.orientation = LinearLayout.VERTICAL
        }
    }
}
