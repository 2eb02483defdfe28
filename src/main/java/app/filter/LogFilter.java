package app.filter;

/** The JSON formatter slot of a log config; the config keeps none, so it has no behaviour. */
public final class LogFilter {
}
