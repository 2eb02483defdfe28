package app.config;

/** Display constants of the office engine. */
public final class BuildFlags {
    /** Pixels per typographic point at the 96 dpi the engine lays out at. */
    public static final float pxPerPoint = 96f / 72f;

    private BuildFlags() {
    }
}
