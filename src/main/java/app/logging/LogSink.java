package app.logging;

public interface LogSink {

	void log(LogRecord logRecord);
}
