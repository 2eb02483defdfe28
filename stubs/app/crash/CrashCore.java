// Stand-in for Firebase Crashlytics' core (CrashlyticsCore), which no registry serves, under the name
// the app's callers import: app.callbacks3.TaskRunnable kind 2 hands it a report to record. Crash
// reporting is not served here, so the report goes nowhere.
package app.crash;

import app.crashlog.CrashReport;

public class CrashCore {
    public void record(CrashReport report) {
    }

    /** Hands the core the billing check to report with (app.task.DispatchRunnable kind 8); nothing is reported here. */
    public void handle(app.billing.BillingSupportChecker checker) {
    }

    /** The core's controller (app.ui.tasks.ViewTaskRunnable kind 7 sets its user id). */
    public final Controller controller = new Controller();

    public static class Controller extends CrashController {
        public final UserData userData = new UserData();
    }

    /** Crashlytics' UserMetadata: the user id (kept marked until written) and the workers that write it. */
    public static class UserData {
        public final java.util.concurrent.atomic.AtomicMarkableReference<String> userId = new java.util.concurrent.atomic.AtomicMarkableReference<>(null, false);
        public final Workers workers = new Workers();
    }

    public static class Workers {
        /** Crash reporting is not served: the write step runs nowhere. */
        public final java.util.concurrent.ExecutorService diskWriter = java.util.concurrent.Executors.newSingleThreadExecutor();
    }
}
