package app.helpers;

/** Names of the app's worker threads (ResourceSupplier's last kind starts a handler thread under it). */
public final class ThreadConfig {
    public static final String handlerThreadName = "app-handler-thread";

    private ThreadConfig() {
    }
}
