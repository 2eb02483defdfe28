package events;

/** Posted on the EventBus once a file was written anew (app.ui.tasks.DispatchTask kind 14): the source file's id and the new file's path. */
public final class FileUpdatedEvent {
    public final long sourceId;
    public final String path;

    public FileUpdatedEvent(long sourceId, String path) {
        this.sourceId = sourceId;
        this.path = path;
    }
}
