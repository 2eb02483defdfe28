/*
 * Builds a job trigger for a content URI with flags, and casts an object to an audio
 * routing-change listener.
 */
package app.font;

import android.app.job.JobInfo;
import android.media.AudioRouting;
import android.net.Uri;

public final class TriggerUriHelper {
    public static JobInfo.TriggerContentUri newTriggerUri(Uri uri, int flags) {
        return new JobInfo.TriggerContentUri(uri, flags);
    }

    public static AudioRouting.OnRoutingChangedListener asRoutingListener(Object target) {
        // Throws ClassCastException when target does not implement the listener interface.
        return (AudioRouting.OnRoutingChangedListener) target;
    }
}
