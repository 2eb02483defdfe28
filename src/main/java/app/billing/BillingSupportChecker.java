package app.billing;

/** The key a {@link app.diskcache.FileCache} keeps a file under. */
public interface BillingSupportChecker {
}
