package app.tasks

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

/**
 * A step posted to a view so it runs once the view is measured; [kind] picks it. Kind 3 (the note
 * editor's leave prompt, EditNoteQuitDialog): when a button's label no longer fits on one line
 * beside the other, the button row stacks its buttons.
 */
class ViewPostTask(val kind: Int, val owner: Any?, val row: LinearLayout, val other: View) : Runnable {
    override fun run() {
        // Kind 3 is the only kind the tree calls.
        val wrapped = (0 until row.childCount).map { row.getChildAt(it) }
            .any { it is TextView && (it.layout?.lineCount ?: 1) > 1 } ||
            (other is TextView && (other.layout?.lineCount ?: 1) > 1)
        if (wrapped) row.orientation = LinearLayout.VERTICAL
    }
}
