package logging

/** The named source a log line comes from. */
class LogTag(val name: String)
