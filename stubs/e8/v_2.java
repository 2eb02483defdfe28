// Stand-in for Firebase Crashlytics' internal core (not served): its controller, whose non-fatal step
// (preview.callbacks.BackgroundTask kind 1) writes an event only while a report session is open. The
// stand-in opens no session, so no event is written.
package e8;

import java.util.concurrent.atomic.AtomicBoolean;

public final class v_2 {
    public final Controller h = new Controller();

    public static final class Controller {
        /** The uncaught-exception handler, once installed (none here). */
        public ExceptionHandler n;
        public final Coordinator m = new Coordinator();

        /** The open report session's id: none. */
        public String e() {
            return null;
        }
    }

    public static final class ExceptionHandler {
        /** Set while it handles a crash. */
        public final AtomicBoolean e = new AtomicBoolean();
    }

    public static final class Coordinator {
        /** Writes a non-fatal event to the open session (none is open in the stand-in). */
        public void f(Throwable error, Thread thread, String type, g8.c_2 metadata, boolean allThreads) {
        }
    }
}
