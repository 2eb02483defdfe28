package app.config;

/** Build-wide flags: display constants of the office engine and the debug switch. */
public final class BuildFlags {
    /** Pixels per typographic point at the 96 dpi the engine lays out at. */
    public static final float pxPerPoint = 96f / 72f;

    /** Debug features on (feedback notes it); off in a release build. */
    public static boolean isEnabled;

    /** Set once text that needs complex shaping has been met. */
    public static boolean complexTextSeen;

    /** Set once a run had to be drawn with a fallback font. */
    public static boolean fallbackFontUsed;

    private BuildFlags() {
    }
}
