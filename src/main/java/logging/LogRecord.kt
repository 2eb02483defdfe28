package logging

/** One line to log. */
class LogRecord(val message: String)
