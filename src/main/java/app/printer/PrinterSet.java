package app.printer;

import app.writer.LogWriter;

/** Hands each log line to every printer it holds, in order. */
public final class PrinterSet implements LogWriter {
    public Printer[] printers;

    @Override
    public void write(int priority, String tag, String message) {
        for (Printer printer : printers) {
            printer.write(priority, tag, message);
        }
    }
}
