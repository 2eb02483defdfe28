/*
 * Posted task that reports a keyboard shown or hidden state to PrintWord, always passing true as
 * the second argument.
 */
package app.print.render;

import com.google.android.spw.wp.control.PrintWord;

public final class LayoutChangeTask implements Runnable {
    public final PrintWord word;
    public final boolean keyboardShown;

    public LayoutChangeTask(PrintWord word, boolean up) {
        this.word = word;
        this.keyboardShown = up;
    }

    @Override // java.lang.Runnable
    public final void run() {
        word.onImeVisibilityChanged(keyboardShown, true);
    }
}
