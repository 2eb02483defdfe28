// Stand-in for a Firebase Crashlytics report, which no registry serves, under the name the app's
// callers import (app.callbacks3.TaskRunnable kind 2): Crashlytics is not served here.
package app.crashlog;

public class CrashReport {
}
