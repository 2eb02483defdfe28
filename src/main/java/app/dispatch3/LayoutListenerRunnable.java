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
        Object obj = this.fourth;
        Object obj2 = this.third;
        Object obj3 = this.second;
        Object obj4 = this.first;
        switch (this.kind) {
            case 0:
                oi listener = (oi) obj2;
                gi giVar = (gi) obj;
                ni.a((po) obj4, (Hi) obj3, listener, giVar);
                return;
            default:
                Object obj5 = PrintWord.LOCK;
                PrintWord printWord = (PrintWord) obj4;
                printWord.getClass();
                if (!((boolean[]) obj3)[0]) {
                    ViewTreeObserver viewTreeObserver = (ViewTreeObserver) obj2;
                    if (viewTreeObserver.isAlive()) {
                        viewTreeObserver.removeOnGlobalLayoutListener(((ViewTreeObserver.OnGlobalLayoutListener[]) obj)[0]);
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

    public LayoutListenerRunnable(int i, Object obj, Object obj2, Object obj3, Object obj4) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
        this.third = obj3;
        this.fourth = obj4;
    }
}
