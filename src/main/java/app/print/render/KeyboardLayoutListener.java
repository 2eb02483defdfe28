/*
 * A one-shot global layout listener that waits for the page list to shrink enough to mean the
 * keyboard is open. It then ends the IME layout adjustment. The listener array and the cleared
 * flag are one-element arrays shared with the code that registered it. This lets the listener
 * unregister itself and report that it has done so.
 */
package app.print.render;

import android.view.ViewTreeObserver;

import com.google.android.spw.wp.control.PrintWord;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Single slot set to true once the listener has been removed, visible to whoever holds the
     * same array.
     */
    public final boolean[] cleared;
    /**
     * Single slot holding the listener to remove from the view tree observer.
     */
    public final ViewTreeObserver.OnGlobalLayoutListener[] listeners;
    public final int originalHeight;
    public final ViewTreeObserver vto;
    public final PrintWord word;

    public KeyboardLayoutListener(PrintWord printWord, int originalHeight, ViewTreeObserver viewTreeObserver, ViewTreeObserver.OnGlobalLayoutListener[] listeners, boolean[] cleared) {
        this.word = printWord;
        this.originalHeight = originalHeight;
        this.vto = viewTreeObserver;
        this.listeners = listeners;
        this.cleared = cleared;
    }

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public final void onGlobalLayout() {
        // -1 stands for a missing page list and is treated as the keyboard not being shown.
        int height = this.word.pageList != null ? this.word.pageList.getHeight() : -1;
        int i = this.originalHeight;
        // The keyboard is considered shown once the view lost at least a quarter of its height.
        boolean keyboardShown = (height < 0 || ((float) (i - height)) < ((float) i) * 0.25f) ? false : true;
        // With an original height of 1000, a current height of 740 loses 260, which is at least
        // 250, so this counts as shown. A height of 800 loses only 200, so the listener keeps
        // waiting. An observer that is no longer alive is also skipped.
        if (this.word.pageList == null || !this.vto.isAlive() || !keyboardShown) {
            return;
        }
        // Removes the listener before acting, so the layout refresh below cannot trigger this
        // handler again.
        this.vto.removeOnGlobalLayoutListener(this.listeners[0]);
        this.cleared[0] = true;
        // Cancels the pending page editor callback, because the keyboard has now settled and the
        // refresh happens right away.
        this.word.handler.removeCallbacks(this.word.pageEditor);
        this.word.pageList.setImeAdjustingLayout(false);
        this.word.refreshLayout();
    }
}
