package app.callbacks2;

import android.os.SystemClock;

import app.tasks2.AppConstants;
import app.tasks2.TimeSource;

import media.SpeedParams;

public final class PlaybackClock implements LocaleHelper {
    public final TimeSource clock;
    public SpeedParams playbackParameters;
    public long positionUs;
    public boolean started;
    public long startRealtimeMs;

    public PlaybackClock(TimeSource clock) {
        this.clock = clock;
        this.playbackParameters = SpeedParams.DEFAULT;
    }

    public final void resetPosition(long positionUs) {
        this.positionUs = positionUs;
        if (this.started) {
            this.startRealtimeMs = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public final boolean isSilenceSkipped() {
        return false;
    }

    @Override
    public final SpeedParams getSpeedParams() {
        return this.playbackParameters;
    }

    @Override
    public final long getPositionUs() {
        long position = this.positionUs;
        if (this.started) {
            long elapsedMs = SystemClock.elapsedRealtime() - this.startRealtimeMs;
            SpeedParams params = this.playbackParameters;
            position += params.speed == 1.0f ? AppConstants.toMicros(elapsedMs) : elapsedMs * params.scaledSpeed;
        }
        return position;
    }

    @Override
    public final void setSpeedParams(SpeedParams params) {
        if (this.started) {
            resetPosition(getPositionUs());
        }
        this.playbackParameters = params;
    }
}
