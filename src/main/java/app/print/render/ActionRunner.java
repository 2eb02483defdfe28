/*
 * Runs one of three PrintWord operations when posted, chosen by an integer action code that is
 * fixed at construction.
 */
package app.print.render;

import com.google.android.spw.wp.control.PrintWord;

public final class ActionRunner implements Runnable {
    public final int action;
    public final PrintWord word;

    public ActionRunner(PrintWord printWord, int action) {
        this.action = action;
        this.word = printWord;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PrintWord printWord = this.word;
        // Code 0 resets the selection and code 1 refreshes the highlight with both flags set. Any
        // other value, such as 2, ensures the current page, passing page 0 and an operation label.
        switch (this.action) {
            case 0:
                printWord.resetSelection();
                return;
            case 1:
                printWord.updateHighlight(true, true);
                return;
            default:
                printWord.ensureCurrentPage(0, "performUndoOperation");
                return;
        }
    }
}
