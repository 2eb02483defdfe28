package app.dispatch3;

import com.inmobi.media.Ek;
import com.inmobi.media.z5_2;

public final class DeferredRunnable2 implements Runnable {
    public final int kind;

    public DeferredRunnable2(final int kind) { this.kind = kind; }

    @Override
    public void run() {
        switch (kind) {
            case 0: Ek.d(); return;
            case 1:
            default: z5_2.L(); return;
        }
    }
}
