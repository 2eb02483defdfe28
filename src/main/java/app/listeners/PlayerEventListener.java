/*
 * Declares player event callbacks and two value types that describe when events happen. EventTime
 * is an immutable snapshot of clock time, the event's timeline and period, and the player's
 * current timeline, period and positions. EventSet pairs the flags of events raised together with
 * the EventTime for each. It builds its own map from a larger one. CompositeDismissCallback and
 * ListenerDispatch build these values and deliver them to implementers.
 */
package app.listeners;

import androidx.media3.common.FlagSet;
import androidx.media3.common.PlaybackException;
import androidx.media3.common.Player;
import androidx.media3.common.Timeline;
import androidx.media3.common.VideoSize;
import androidx.media3.common.util.Util;
import androidx.media3.exoplayer.DecoderCounters;
import androidx.media3.exoplayer.source.MediaLoadData;
import androidx.media3.exoplayer.source.MediaSource;

import android.util.SparseArray;

import java.util.Arrays;

public interface PlayerEventListener {

    public static final class EventTime {
        public final long realtimeMs;
        public final Timeline timeline;
        public final int windowIndex;
        public final MediaSource.MediaPeriodId mediaPeriodId;
        public final long eventPositionMs;
        public final Timeline currentTimeline;
        public final int currentWindowIndex;
        public final MediaSource.MediaPeriodId currentMediaPeriodId;
        public final long currentPositionMs;
        public final long totalBufferedDurationMs;

        /**
         * Stores each argument unchanged, with no validation.
         */
        public EventTime(long realtimeMs, Timeline timeline, int windowIndex, MediaSource.MediaPeriodId mediaPeriodId, long eventPositionMs, Timeline currentTimeline, int currentWindowIndex, MediaSource.MediaPeriodId currentMediaPeriodId, long currentPositionMs, long totalBufferedDurationMs) {
            this.realtimeMs = realtimeMs;
            this.timeline = timeline;
            this.windowIndex = windowIndex;
            this.mediaPeriodId = mediaPeriodId;
            this.eventPositionMs = eventPositionMs;
            this.currentTimeline = currentTimeline;
            this.currentWindowIndex = currentWindowIndex;
            this.currentMediaPeriodId = currentMediaPeriodId;
            this.currentPositionMs = currentPositionMs;
            this.totalBufferedDurationMs = totalBufferedDurationMs;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            // Requires the exact EventTime class. It compares the six numeric fields before the
            // four object fields, and Util.areEqual counts two nulls as equal.
            if (obj == null || EventTime.class != obj.getClass()) {
                return false;
            }
            EventTime eventTime = (EventTime) obj;
            return this.realtimeMs == eventTime.realtimeMs
                    && this.windowIndex == eventTime.windowIndex
                    && this.eventPositionMs == eventTime.eventPositionMs
                    && this.currentWindowIndex == eventTime.currentWindowIndex
                    && this.currentPositionMs == eventTime.currentPositionMs
                    && this.totalBufferedDurationMs == eventTime.totalBufferedDurationMs
                    && Util.areEqual(this.timeline, eventTime.timeline)
                    && Util.areEqual(this.mediaPeriodId, eventTime.mediaPeriodId)
                    && Util.areEqual(this.currentTimeline, eventTime.currentTimeline)
                    && Util.areEqual(this.currentMediaPeriodId, eventTime.currentMediaPeriodId);
        }

        @Override
        public final int hashCode() {
            // Hashes the same ten fields as equals, so equal EventTimes hash alike.
            return Arrays.hashCode(new Object[]{Long.valueOf(this.realtimeMs), this.timeline, Integer.valueOf(this.windowIndex), this.mediaPeriodId, Long.valueOf(this.eventPositionMs), this.currentTimeline, Integer.valueOf(this.currentWindowIndex), this.currentMediaPeriodId, Long.valueOf(this.currentPositionMs), Long.valueOf(this.totalBufferedDurationMs)});
        }
    }

    public static final class EventSet {
        public final FlagSet flags;
        public final SparseArray<EventTime> eventTimes;

        /**
         * For each flag set in flags, takes its EventTime from supportedEvents. getClass throws
         * NullPointerException when one is missing, so every flagged event needs an entry: flags
         * {1, 5} with an entry only for 1 fails.
         */
        public EventSet(FlagSet flags, SparseArray<EventTime> supportedEvents) {
            this.flags = flags;
            // Sized for the flag count, since the result holds exactly one entry per flag.
            SparseArray<EventTime> set = new SparseArray(flags.bits.size());
            for (int i = 0; i < flags.bits.size(); i++) {
                int type = flags.keyAt(i);
                EventTime eventTime = supportedEvents.get(type);
                eventTime.getClass();
                set.append(type, eventTime);
            }
            this.eventTimes = set;
        }

        /**
         * Looks only at the flags; a type that is absent reads as false.
         */
        public final boolean contains(int eventType) {
            return this.flags.bits.get(eventType);
        }
    }

    void onDecoderDisabled(DecoderCounters counters);

    void onUpstreamDiscarded(EventTime eventTime, MediaLoadData lifecycleOwnerRef);

    /**
     * ListenerDispatch calls this with its stored index, position and event time.
     */
    void onTimelineChanged(int eventIndex, long eventPosition, EventTime eventTime);

    void onDownstreamFormatChanged(MediaLoadData lifecycleOwnerRef);

    /**
     * CompositeDismissCallback.dispatchEvents delivers the events raised together here.
     */
    void onEvents(Player playerInstance, EventSet eventSet);

    void onPlayerError(PlaybackException error);

    void onPositionDiscontinuity(int reason);

    void onVideoSizeChanged(VideoSize videoSize);
}
