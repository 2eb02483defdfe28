package gesture;

import com.google.android.spw.wp.control.PrintWord;

/** Posted when a drag ends: refreshes the selection handles unless another drag began since. */
public final class PageScroller implements Runnable {
    public final int counter;
    public final int kind;
    public final PrintWord word;

    public PageScroller(int counter, int kind, PrintWord word) {
        this.counter = counter;
        this.kind = kind;
        this.word = word;
    }

    @Override
    public void run() {
        if (word.counter == counter) {
            PrintWord.refreshSelectionIfNeeded(word);
        }
    }
}
