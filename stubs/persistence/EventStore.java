package persistence;

/** Stand-in for Google datatransport's (Firebase, not served) SQLite event store: the function a query's cursor is read by. */
public final class EventStore {
    public interface QueryFunction {
        Object apply(Object input);
    }
}
