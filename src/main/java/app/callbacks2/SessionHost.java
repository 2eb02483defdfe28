package app.callbacks2;

import android.os.Handler;

/** What SessionListener reports to: whether the session is ready, and, while active, message 2 on its handler once it closes. */
public final class SessionHost {
    public boolean sessionReady;
    public boolean active;
    public Handler handler;
}
