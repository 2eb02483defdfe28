/*
 * Caps, in milliseconds, how long a content-triggered job may be deferred.
 */
package app.font;

import android.app.job.JobInfo;

public final class JobMaxDelayHelper {
    public static void setTriggerMaxDelay(JobInfo.Builder builder, long delay) {
        builder.setTriggerContentMaxDelay(delay);
    }
}
