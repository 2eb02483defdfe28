/*
 * Wraps a zzac source in a spliterator whose characteristics are fixed here, not read from the
 * source.
 */
package app.font;

import com.google.android.gms.internal.common.zzac;

import java.util.Spliterator;
import java.util.Spliterators;

public final class SpliteratorHelper {
    // 1296 = ORDERED | NONNULL | IMMUTABLE
    public static Spliterator toSpliterator(zzac source) {
        return Spliterators.spliterator(source, 1296);
    }
}
