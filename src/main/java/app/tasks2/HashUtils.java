package app.tasks2;

import android.content.Context;
import android.util.TypedValue;

/** Hash, concat and dimension helpers (Kotlin's generated forms, under the name the code calls). */
public final class HashUtils {
    private HashUtils() {
    }

    /** One step of a data-class hash: (hash + text's hash) * factor. */
    public static int mix(int hash, int factor, String text) {
        return (hash + (text == null ? 0 : text.hashCode())) * factor;
    }

    public static String join(String first, String separator, String second) {
        return first + separator + second;
    }

    /** value in the given TypedValue unit (1 dp, 2 sp), in pixels. */
    public static float scaleValue(Context context, int unit, float value) {
        return TypedValue.applyDimension(unit, value, context.getResources().getDisplayMetrics());
    }
}
