package app.callbacks3;

import app.function.Callback;

public final class FloatScaleFunction implements Callback {
    public final float scale;
    public final float fallback;

    @Override
    public final Object invoke(Object obj) {
        Integer num = (Integer) obj;
        return Float.valueOf(num != null ? num.intValue() * this.scale : this.fallback);
    }

    public FloatScaleFunction(float scale, float fallback) {
        this.scale = scale;
        this.fallback = fallback;
    }
}
