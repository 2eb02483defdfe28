package app.compare;

/** Comparisons the app's comparators share. */
public final class CompareUtils {
    private CompareUtils() {
    }

    /** Orders two floats as Float.compare does (app.tasks.SwitchComparator sorts by score with it). */
    public static int compareFloat(float a, float b) {
        return Float.compare(a, b);
    }
}
