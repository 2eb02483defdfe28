/*
 * Main-thread step posted by SelectWordTask once a word is found. It hands the start, end and word
 * rectangles to the editor's selection, sets refocusNeeded on the touch controller if editing was
 * active, then redraws the editor view.
 */
package app.pdf.tasks;

import app.callbacks2.ListenerAdapter2;

import android.graphics.RectF;

public final class ApplySelectionRunnable implements Runnable {
    public final SelectWordTask owner;
    public final RectF startRect;
    public final RectF endRect;
    public final RectF wordRect;
    public final ListenerAdapter2 callback;

    public ApplySelectionRunnable(SelectWordTask owner, RectF startRect, RectF endRect, RectF wordRect, ListenerAdapter2 callback) {
        this.owner = owner;
        this.startRect = startRect;
        this.endRect = endRect;
        this.wordRect = wordRect;
        this.callback = callback;
    }

    @Override
    public void run() {
        owner.editor.startSelection(startRect, endRect, wordRect);
        // The callback's owner is cast to TouchController, so any other owner type throws
        // ClassCastException here.
        if (((TouchController) callback.owner).editingActive)
            ((TouchController) callback.owner).refocusNeeded = true;
        owner.editor.view.invalidate();
    }
}
