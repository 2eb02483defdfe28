package app.dispatch3;

import com.inmobi.media.I2_2;
import com.inmobi.media.Na_2;
import com.inmobi.media.Zg;
import com.inmobi.media.mh;

import app.function.Callback;

public final class PairFunction implements Callback {
    public final int kind;
    public final Object target;

    @Override
    public final Object invoke(Object obj) {
        switch (this.kind) {
            case 0:
                return Na_2.a((Na_2) target, (I2_2) obj);
            default:
                return mh.a((mh) target, (Zg) obj);
        }
    }

    public PairFunction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
