// Stand-in for Firebase Crashlytics' internal crash controller (not served): the report folders and
// the data-collection gates that SubscriptionCheckCallback's report step clears or opens. No reports
// are kept, so every folder is empty.
package e8;

import java.io.File;
import java.io.FilenameFilter;
import java.util.concurrent.Executor;

import com.google.android.gms.tasks.TaskCompletionSource;

public final class q_2 {
    /** Marks the files of a finished report session. */
    public static final FilenameFilter s = (dir, name) -> name.startsWith(".ae");

    public final Files g = new Files();
    public final Reports m = new Reports();
    public final Gate q = new Gate();
    public final Arbiter b = new Arbiter();
    public final Workers e = new Workers();

    public static final class Files {
        public File c = new File(System.getProperty("java.io.tmpdir"), "crashlytics-stand-in");
    }

    public static final class Store {
        public File e = new File(System.getProperty("java.io.tmpdir"), "crashlytics-stand-in/open");
        public File f = new File(System.getProperty("java.io.tmpdir"), "crashlytics-stand-in/priority");
        public File g = new File(System.getProperty("java.io.tmpdir"), "crashlytics-stand-in/native");
    }

    public static final class Sender {
        public final Store b = new Store();
    }

    public static final class Reports {
        public final Sender b = new Sender();

        /** Keeps a non-fatal event of the session (preview.callbacks.BackgroundTask kind 1); no reports are kept. */
        public void f(Throwable error, Thread thread, String type, g8.c_2 metadata, boolean fatal) {
        }
    }

    /** The uncaught-exception handler while one is installed (none here), with whether it is handling a crash (e). */
    public Handler n;

    public static final class Handler {
        public final java.util.concurrent.atomic.AtomicBoolean e = new java.util.concurrent.atomic.AtomicBoolean();
    }

    /** The current session's id; no session is open here. */
    public String e() {
        return null;
    }

    /** A one-shot signal: the first value given completes it. */
    public static final class Gate {
        private final TaskCompletionSource<Object> source = new TaskCompletionSource<>();

        public void d(Object value) {
            source.trySetResult(value);
        }
    }

    public static final class Arbiter {
        public final Gate g = new Gate();
    }

    public static final class Workers {
        public final Executor a = Runnable::run;
    }
}
