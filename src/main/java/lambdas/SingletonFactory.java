/*
 * Supplier whose kind chooses what invoke returns. Kind 0 gives a new single-thread executor and
 * kinds 1 to 4 the results of four static calls. Any other kind gives a scope created with a null
 * argument.
 */
package lambdas;

import CrashReporting.ScopeFactory;

import com.inmobi.media.Je_2;
import com.inmobi.media.Oi;
import com.inmobi.media.q6_2;
import com.inmobi.media.z5_2;

import app.function.NoArgFunction;

import java.util.concurrent.Executors;

public final class SingletonFactory implements NoArgFunction {
    public final int kind;
    public SingletonFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Nothing is cached here, so every invoke with kind 0 creates another executor.
                return Executors.newSingleThreadExecutor();
            case 1:
                return Je_2.b();
            case 2:
                return Oi.a();
            case 3:
                return q6_2.a();
            case 4:
                return z5_2.a();
            default:
                return ScopeFactory.create(null);
        }
    }
}
