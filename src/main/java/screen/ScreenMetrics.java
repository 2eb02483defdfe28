package screen;

/** The screen size the office engine lays the pages out for (PdfLoader.load sets it from the display). */
public final class ScreenMetrics {
    public static int width;
    public static int height;

    private ScreenMetrics() {
    }
}
