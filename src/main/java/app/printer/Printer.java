package app.printer;

import app.writer.LogWriter;

/** One output of the log (a file, ...). */
public interface Printer extends LogWriter {
}
