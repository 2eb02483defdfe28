package runtime;

/** Scale of the office engine's layout. */
public final class AppRuntime {
    /** Pixels per twip: lengths in the documents are in twips (1/1440 inch), laid out at 96 dpi. */
    public static float density = 96f / 1440f;

    private AppRuntime() {
    }
}
