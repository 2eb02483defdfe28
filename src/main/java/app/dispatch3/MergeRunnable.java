package app.dispatch3;

import app.ads.NativeAdSlot;

import com.inmobi.media.mh;

import app.function.Callback;
import app.inject.ValueSource;

public final class MergeRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                mh.a((Callback) this.first, (mh) this.second);
                return;
            default:
                NativeAdSlot slot = (NativeAdSlot) this.first;
                ValueSource source = (ValueSource) this.second;
                synchronized (slot) {
                    if (slot.resolved == null) {
                        slot.pending.add(source);
                    } else {
                        slot.resolved.add(source.get());
                    }
                }
                return;
        }
    }

    public MergeRunnable(int i, Object obj, Object obj2) {
        this.kind = i;
        this.first = obj;
        this.second = obj2;
    }
}
