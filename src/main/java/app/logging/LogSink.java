package app.logging;

import logging.LogRecord;

public interface LogSink {

	void log(LogRecord logRecord);
}
