package app.dispatch3;

import com.inmobi.media.Mh;
import com.inmobi.media.z5_2;

public final class StaticInitRunnable implements Runnable {
    public final int kind;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                Mh.c();
                return;
            default:
                z5_2.H();
                return;
        }
    }

    public StaticInitRunnable(int kind) {
        this.kind = kind;
    }
}
