// Stand-in for a Firebase Crashlytics internal (not served): the strategy that trims a crash's
// stack trace before it is reported. There is no report backend; support.utils.ViewerUtils
// implements it.
package i4;

public interface a_2 {
    StackTraceElement[] b(StackTraceElement[] stackTrace);
}
