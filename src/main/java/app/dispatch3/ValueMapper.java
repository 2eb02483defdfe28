package app.dispatch3;

import app.function.Callback;

import com.inmobi.media.I2_2;
import com.inmobi.media.bk;
import com.inmobi.media.f6_2;

public final class ValueMapper implements Callback {
    public final int kind;

    public ValueMapper(final int kind) { this.kind = kind; }

    @Override
    public Object invoke(final Object shared) {
        switch (kind) {
            case 0: return bk.a((I2_2) shared);
            case 1:
            default: return f6_2.a((int) shared);
        }
    }
}
