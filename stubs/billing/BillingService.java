// Stand-in for the Firebase service that app.ui3.ComponentRegistrar2's factory makes (the SDK is
// not served): it holds the dependencies it is made with; with no backend it does nothing more.
package billing;

import android.content.Context;

import com.google.firebase.inject.Deferred;
import com.google.firebase.inject.Provider;

import java.util.concurrent.Executor;

import fontsapi.FontRegistry;

public final class BillingService {
    public final Context context;
    public final String persistenceKey;
    public final Provider<BillingSupportChecker> checker;
    public final Deferred<FontRegistry> registry;
    public final Executor executor;

    public BillingService(Context context, String persistenceKey, Provider<BillingSupportChecker> checker, Deferred<FontRegistry> registry, Executor executor) {
        this.context = context;
        this.persistenceKey = persistenceKey;
        this.checker = checker;
        this.registry = registry;
        this.executor = executor;
    }
}
