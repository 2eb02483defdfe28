package app.dispatch3;

import android.view.ViewTreeObserver;

import com.google.android.spw.system.beans.pagelist.APageListView;
import com.google.android.spw.wp.control.PrintWord;
import com.inmobi.media.Hi;
import com.inmobi.media.gi;
import com.inmobi.media.ni;
import com.inmobi.media.oi;
import com.inmobi.media.po;

public final class LayoutListenerRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;

    @Override
    public final void run() {
        Object fourth = this.fourth;
        Object third = this.third;
        Object second = this.second;
        Object first = this.first;
        switch (this.kind) {
            case 0:
                oi listener = (oi) third;
                gi giVar = (gi) fourth;
                ni.a((po) first, (Hi) second, listener, giVar);
                return;
            default:
                Object lock = PrintWord.LOCK;
                PrintWord printWord = (PrintWord) first;
                printWord.getClass();
                if (!((boolean[]) second)[0]) {
                    ViewTreeObserver viewTreeObserver = (ViewTreeObserver) third;
                    if (viewTreeObserver.isAlive()) {
                        viewTreeObserver.removeOnGlobalLayoutListener(((ViewTreeObserver.OnGlobalLayoutListener[]) fourth)[0]);
                    }
                    APageListView aPageListView = printWord.pageList;
                    if (aPageListView != null) {
                        aPageListView.setImeAdjustingLayout(false);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    public LayoutListenerRunnable(int kind, Object first, Object second, Object third, Object fourth) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }
}
