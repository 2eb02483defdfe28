package app.components;

import java.util.concurrent.Callable;

/** A dependency looked up only when first needed: resolve() fetches it from its source. */
public final class PendingComponent {
    public final Callable<?> source;
    public Object dependency;

    public PendingComponent(Callable<?> source) {
        this.source = source;
    }

    public void resolve() {
        try {
            dependency = source.call();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
