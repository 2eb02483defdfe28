package render;

import com.google.android.spw.system.SystemListener;
import com.google.android.spw.wp.control.PrintWord;

/** Posted as an edit is saved: the presenter's listener shows the new state. */
public final class SaveStatusTask implements Runnable {
    public final PrintWord word;
    public final int kind;

    public SaveStatusTask(PrintWord word, int kind) {
        this.word = word;
        this.kind = kind;
    }

    @Override
    public void run() {
        SystemListener listener = word.presenter == null ? null : word.presenter.listener;
        if (listener != null) {
            listener.update();
        }
    }
}
