/*
 * Tells the presenter's listener that the document view changed, once the selection's text has
 * been read and only when the poster asked for it.
 */
package app.print.render;

import com.google.android.spw.system.SystemListener;
import com.google.android.spw.wp.control.PrintWord;


/**
 * Posted when the selection's text was read: keeps it and tells the presenter's listener.
 */
public final class SelectionTextRunnable implements Runnable {
    public final PrintWord printWord;
    public final String text;
    public final boolean notify;

    public SelectionTextRunnable(PrintWord printWord, String text, boolean notify) {
        this.printWord = printWord;
        this.text = text;
        this.notify = notify;
    }

    @Override
    public void run() {
        // The presenter and its listener are read when the task runs, not when it was posted, so a
        // change made in between is seen; a null presenter or listener skips the update.
        Presenter presenter = printWord.presenter;
        SystemListener listener = presenter == null ? null : presenter.listener;
        if (notify && listener != null) {
            listener.update();
        }
    }
}
