package app.lines;

/** The line separator written between a log message and its throwable. */
public final class LineBreaks {
    public static final String NEWLINE = System.getProperty("line.separator", "\n");

    private LineBreaks() {
    }
}
