/*
 * Watches the page list's layout changes to detect the soft keyboard opening or closing from
 * height changes alone. The check runs only while no window insets have been applied. A width
 * change is ignored, and so is a height change under a quarter of the view. When the detected
 * state differs from the current IME flag, it posts a LayoutChangeTask that carries the new state.
 */
package app.print.render;

import android.view.View;

import com.google.android.spw.wp.control.PrintWord;

public final class LayoutChangeListener implements View.OnLayoutChangeListener {
    public final PrintWord word;

    public LayoutChangeListener(PrintWord printWord) {
        this.word = printWord;
    }

    @Override // android.view.View.OnLayoutChangeListener
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        if (this.word.insetsApplied || this.word.pageList == null) {
            return;
        }
        int width = right - left;
        int oldWidth = oldRight - oldLeft;
        // A width change means a different kind of resize, not the keyboard, so it is skipped.
        if (width != oldWidth) {
            return;
        }
        int height = bottom - top;
        int oldHeight = oldBottom - oldTop;
        // Heights of zero on either side come from an unmeasured view and are ignored.
        if (height > 0 && oldHeight > 0 && height != oldHeight) {
            int delta = oldHeight - height;
            // Ignore height changes smaller than a quarter of the view.
            if (Math.abs(delta) < ((float) Math.max(oldHeight, height)) * 0.25f) {
                return;
            }
            boolean shown = delta > 0;
            // Posts only on a real change of state, so repeated layouts of the same size do not
            // queue duplicate tasks.
            if (shown != this.word.imeAdjusting) {
                if (shown) {
                    // The keyboard offset is recorded only when it opens; on close the previous
                    // value is kept.
                    this.word.imeOffset = delta;
                }
                if (this.word.debugEnabled) {
                    this.word.pageList.isReady();
                }
                // Posted to the page list instead of called directly, so the change is handled
                // after the current layout pass ends.
                this.word.pageList.post(new LayoutChangeTask(this.word, shown));
            }
        }
    }
}
