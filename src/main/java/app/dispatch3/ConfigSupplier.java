package app.dispatch3;

import com.inmobi.media.Je_2;
import com.inmobi.media.Yg;
import com.inmobi.media.z5_2;

import app.config.ConfigFactory;
import app.function.NoArgFunction;

public final class ConfigSupplier implements NoArgFunction {
    public final int kind;

    public ConfigSupplier(final int kind) { this.kind = kind; }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0: return Je_2.i();
            case 1: return Yg.c();
            case 2: return z5_2.c();
            case 3:
            default: return ConfigFactory.create(null);
        }
    }
}
