package app.tasks;

/** A task held until its turn (DeferredInitTask's default kind runs it). */
public interface PendingTask {
    void execute();
}
