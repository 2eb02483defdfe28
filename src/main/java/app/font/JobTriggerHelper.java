/*
 * Wraps a zzbt source in a spliterator with fixed characteristics, and registers a content URI
 * that triggers a job.
 */
package app.font;

import android.app.job.JobInfo;

import com.google.android.gms.internal.play_billing.zzbt;

import java.util.Optional;
import java.util.Spliterator;
import java.util.Spliterators;

public final class JobTriggerHelper {
    // 1296 = ORDERED | NONNULL | IMMUTABLE
    public static Spliterator toSpliterator(zzbt source) {
        return Spliterators.spliterator(source, 1296);
    }

    public static void addTriggerUri(JobInfo.Builder builder, JobInfo.TriggerContentUri triggerContentUri) {
        // Each call adds one more monitored URI to the builder rather than replacing earlier ones.
        builder.addTriggerContentUri(triggerContentUri);
    }

    public static void wrapOptional(Long value) {
        Optional.of(value);
    }
}
