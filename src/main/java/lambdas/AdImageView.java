package lambdas;

import android.os.Handler;
import android.os.Looper;

import kotlin.Lazy;
import kotlin.LazyKt;

/** An image view's load state: loading, served from the cache, destroyed; results are posted on its main-thread handler. */
public class AdImageView {
    public boolean loading;
    public boolean cached;
    public boolean destroyed;
    public final Lazy<Handler> handler = LazyKt.lazy(() -> new Handler(Looper.getMainLooper()));
}
