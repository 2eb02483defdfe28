package backend;

/**
 * Stand-in for Google datatransport's (Firebase, not served) backend request as its event store's query rows
 * are read back: the backend's name, the event's extras and its priority.
 */
public final class BackendRequest {
    public final String backendName;
    public final byte[] extras;
    public final mapping.PriorityMapper.Priority priority;

    public BackendRequest(String backendName, byte[] extras, mapping.PriorityMapper.Priority priority) {
        this.backendName = backendName;
        this.extras = extras;
        this.priority = priority;
    }
}
