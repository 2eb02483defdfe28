package app.callbacks2;

/**
 * Forwards session observer events to the owning {@link SessionHost}.
 */
public final class SessionListener implements SessionComponent.SessionObserver {
    public final SessionHost host;

    public SessionListener(SessionHost host) {
        this.host = host;
    }

    @Override
    public final void onSessionReady() {
        host.sessionReady = true;
    }

    @Override
    public final void onSessionClosed() {
        SessionHost host = this.host;
        host.getClass();
        if (host.active) {
            host.handler.sendEmptyMessage(2);
        }
    }
}
