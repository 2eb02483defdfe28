package app.dispatch3;

import com.inmobi.media.lj;

import app.function.NoArgFunction;

public final class LjBindingSupplier implements NoArgFunction {
    public final int kind;
    public final lj target;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return lj.a(target);
            default:
                return lj.i(target);
        }
    }

    public LjBindingSupplier(lj target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
