/*
 * Supplier whose kind chooses what invoke returns. Kind 0 gives a Handler on the main looper, kind
 * 1 a one-element string list, and kinds 2 to 4 the results of three static calls. Any other kind
 * gives a scope created from the current billing config.
 */
package lambdas;

import CrashReporting.ScopeFactory;

import android.os.Handler;
import android.os.Looper;

import app.billing.config.BillingConfig;

import com.inmobi.media.Je_2;
import com.inmobi.media.q6_2;
import com.inmobi.media.z5_2;

import app.function.NoArgFunction;

import collections.CollectionUtils;

public final class MainFactory implements NoArgFunction {
    public final int kind;
    public MainFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Each call creates a new Handler, and it posts to the main thread no matter which
                // thread called invoke.
                return new Handler(Looper.getMainLooper());
            case 1:
                return CollectionUtils.asList(new String[]{""});
            case 2:
                return Je_2.c();
            case 3:
                return q6_2.c();
            case 4:
                return z5_2.D();
            default:
                return ScopeFactory.create(BillingConfig.INSTANCE.current());
        }
    }
}
