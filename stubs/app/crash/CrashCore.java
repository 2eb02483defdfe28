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
}
