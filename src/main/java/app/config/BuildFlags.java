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

    /** Twips (the documents' lengths) to pixels at 96 dpi: the page's sizes, rows, columns and indents. */
    public static final float density = runtime.AppRuntime.density;
    public static final float densityScale = density;
    public static final float pageScale = density;

    /** A letter spacing of the document (twips) to pixels. */
    public static final float letterSpacingScale = density;

    /** WMF/EMF pictures converted where they are drawn (off the main thread) rather than by the bitmap cache. */
    public static boolean inlineDecode;

    /** Debug drawing of the laid-out boxes of a highlighted run. */
    public static boolean showLayoutBounds;

    /** The office engine shows documents read-only (no editing). */
    public static boolean viewerMode = true;

    private BuildFlags() {
    }

    /** dp to px, as the layout helpers (ConstantSupplier2) scale their offsets. */
    public static final float scale = density;
}
