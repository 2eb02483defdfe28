/*
 * Creates a priority queue ordered by the given comparator at default initial capacity, and sets a
 * progress bar's value with animation.
 */
package app.font;

import android.widget.ProgressBar;

import com.google.android.gms.internal.ads.zzatq;

import java.util.Comparator;
import java.util.Optional;
import java.util.PriorityQueue;

public final class QueueHelper {
    public static PriorityQueue newPriorityQueue(Comparator comparator) {
        return new PriorityQueue(comparator);
    }

    public static void setProgressAnimated(ProgressBar view, int progress) {
        // ProgressBar clamps the value to its min and max, and true animates the change.
        view.setProgress(progress, true);
    }

    public static void wrapOptional(zzatq value) {
        Optional.of(value);
    }
}
