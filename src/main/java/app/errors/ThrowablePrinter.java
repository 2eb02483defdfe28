package app.errors;

import java.io.PrintWriter;
import java.io.StringWriter;

/** A throwable as the text of its stack trace, causes included. */
public final class ThrowablePrinter {
    private ThrowablePrinter() {
    }

    public static String print(Throwable throwable) {
        StringWriter out = new StringWriter();
        PrintWriter writer = new PrintWriter(out);
        throwable.printStackTrace(writer);
        writer.flush();
        return out.toString();
    }
}
