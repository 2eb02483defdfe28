package app.dispatch3;

import com.inmobi.media.I2_2;
import com.inmobi.media.Mh;

import app.function.Callback;

public final class ResultFunction implements Callback {
    @Override
    public final Object invoke(Object obj) {
        return Mh.a((I2_2) obj);
    }
}
