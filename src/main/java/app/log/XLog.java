/*
 * Static front for one shared Logger. Each method throws IllegalStateException until initialized
 * is set, then forwards the message at a fixed priority: 3 for debug, 4 for info and 6 for error.
 */
package app.log;

import app.errors.ThrowablePrinter;
import app.handler.FallbackHandler;
import app.lines.LineBreaks;
import ads.request.StringDecoder.TextFormatter;

public final class XLog {
    public static Logger instance;
    public static boolean initialized;

    public static void debug(String message) {
        if (!initialized) {
            throw new IllegalStateException("Do you forget to initialize XLog?");
        }
        Logger loggerInstance = instance;
        LogConfig config = loggerInstance.config;
        loggerInstance.log(3, message);
    }

    public static void info(String message) {
        if (!initialized) {
            throw new IllegalStateException("Do you forget to initialize XLog?");
        }
        instance.log(4, message);
    }

    /**
     * Builds one message from the formatted text plus a line break when the text is non-empty,
     * followed by the printed throwable.
     */
    public static void error(String message, Throwable throwable) {
        if (!initialized) {
            throw new IllegalStateException("Do you forget to initialize XLog?");
        }
        Logger loggerInstance = instance;
        LogConfig config = loggerInstance.config;
        StringBuilder sb = new StringBuilder();
        if (message != null && message.length() != 0) {
            StringBuilder formatted = TextFormatter.format(message);
            sb.append(formatted.append(LineBreaks.NEWLINE).toString());
        }
        FallbackHandler fallbackHandler = config.formatter;
        // Throws NullPointerException when the config has no formatter, before anything is logged.
        fallbackHandler.getClass();
        sb.append(ThrowablePrinter.print(throwable));
        loggerInstance.log(6, sb.toString());
    }
}
