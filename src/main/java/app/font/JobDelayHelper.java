/*
 * Sets, on a JobInfo.Builder, the delay before a content-triggered job runs, and applies a
 * Function to a value.
 */
package app.font;

import android.app.job.JobInfo;

import java.util.Optional;
import java.util.function.Function;

public final class JobDelayHelper {
    public static void setTriggerUpdateDelay(JobInfo.Builder builder, long delay) {
        // The delay is in milliseconds, counted from the detected content change.
        builder.setTriggerContentUpdateDelay(delay);
    }

    /**
     * Passes value to function and returns its result unchanged.
     */
    public static Object applyFunction(Object value, Function function) {
        return function.apply(value);
    }

    public static void emptyOptional() {
        Optional.empty();
    }
}
