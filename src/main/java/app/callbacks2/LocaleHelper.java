package app.callbacks2;

import media.SpeedParams;

/** A media clock: the playback position it keeps and the speed it runs at (PlaybackClock). */
public interface LocaleHelper {
    long getPositionUs();

    SpeedParams getSpeedParams();

    void setSpeedParams(SpeedParams params);

    boolean isSilenceSkipped();
}
