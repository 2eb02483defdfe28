package app.crash;

/** Sends the stored crash reports; MultiResultHandler continues its send task. */
public class CrashReporter {
}
