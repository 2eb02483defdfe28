package app.dispatch3;

import com.inmobi.media.Nc_2;

import app.function.NoArgFunction;
import kotlin.Unit;

public final class DefaultSupplier implements NoArgFunction {
    public final int kind;

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return Nc_2.a();
            default:
                return Unit.INSTANCE;
        }
    }

    public DefaultSupplier(int kind) {
        this.kind = kind;
    }
}
