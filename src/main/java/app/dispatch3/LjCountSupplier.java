package app.dispatch3;

import com.inmobi.media.lj;

import app.function.NoArgFunction;

public final class LjCountSupplier implements NoArgFunction {
    public final int kind;
    public final lj target;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return lj.b(target);
            default:
                return lj.j(target);
        }
    }

    public LjCountSupplier(lj target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
