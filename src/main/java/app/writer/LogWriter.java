package app.writer;

/** Where a Logger hands each line: its priority (3 debug, 4 info, 6 error), tag and message. */
public interface LogWriter {
    void write(int priority, String tag, String message);
}
