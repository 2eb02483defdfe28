// Stand-in for androidx.media3.exoplayer.analytics.AnalyticsListener (media3 is not served): the event time
// and the one callback the code calls.
package androidx.media3.exoplayer.analytics;

import androidx.media3.exoplayer.source.MediaLoadData;

public interface AnalyticsListener {
    final class EventTime {
    }

    default void onDownstreamFormatChanged(EventTime eventTime, MediaLoadData mediaLoadData) {
    }
}
