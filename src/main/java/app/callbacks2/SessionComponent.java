package app.callbacks2;

/** A session whose observer (SessionListener) is told when it is ready and when it closes. */
public final class SessionComponent {
    private SessionComponent() {
    }

    public interface SessionObserver {
        void onSessionReady();

        void onSessionClosed();
    }
}
