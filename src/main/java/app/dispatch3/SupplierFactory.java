package app.dispatch3;

import com.inmobi.media.Bc_2;
import com.inmobi.media.Je_2;

import app.function.NoArgFunction;

public final class SupplierFactory implements NoArgFunction {
    public final int kind;

    public SupplierFactory(final int kind) { this.kind = kind; }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: return Bc_2.d();
            case 1:
            default: return Je_2.e();
        }
    }
}
