/*
 * Adapts zzgub and zzdb sources to spliterators with the same fixed characteristics, zeroes a
 * toolbar's start title margin, and sets progress on a k9_2 instance.
 */
package app.font;

import android.widget.Toolbar;

import com.google.android.gms.internal.ads.zzgub;
import com.google.android.gms.internal.consent_sdk.zzdb;
import com.my.target.k9_2;

import java.util.Spliterator;
import java.util.Spliterators;

public final class MixedViewHelper {
    // 1296 = ORDERED | NONNULL | IMMUTABLE
    public static Spliterator gubToSpliterator(zzgub source) {
        return Spliterators.spliterator(source, 1296);
    }

    public static Spliterator dbToSpliterator(zzdb source) {
        return Spliterators.spliterator(source, 1296);
    }

    public static void clearTitleMargin(Toolbar toolbar) {
        // The margin is in pixels; the start edge follows layout direction, so this is the left
        // edge in left-to-right layouts.
        toolbar.setTitleMarginStart(0);
    }

    public static void setProgressAnimated(k9_2 view, int progress) {
        // The second argument true is passed through as the animate flag.
        view.setProgress(progress, true);
    }
}
