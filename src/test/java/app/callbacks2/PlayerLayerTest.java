package app.callbacks2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import androidx.media3.common.PlaybackException;

import java.time.Duration;

import media.PlayerApi;
import media.SpeedParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class PlayerLayerTest {

    @Test
    public void seekSnapsToTheNearerSyncPointInsideTheTolerance() {
        SeekParameters params = new SeekParameters(1000, 1000);
        assertEquals(4500, params.adjustSeekPosition(5000, 4500, 5800));
        assertEquals(5800, params.adjustSeekPosition(5000, 3000, 5800));
        // No sync point in reach: the window's lower bound.
        assertEquals(4000, params.adjustSeekPosition(5000, 3000, 7000));
        assertEquals(5000, SeekParameters.ZERO.adjustSeekPosition(5000, 4999, 5001));
    }

    @Test(expected = IllegalArgumentException.class)
    public void negativeToleranceIsRefused() {
        new SeekParameters(-1, 0);
    }

    @Test
    public void clockRunsAtItsSpeedFromWhereItWasRebased() {
        PlaybackClock clock = new PlaybackClock(null);
        clock.started = true;
        clock.resetPosition(1000);
        ShadowSystemClock.advanceBy(Duration.ofMillis(10));
        assertEquals(11000, clock.getPositionUs());
        clock.setSpeedParams(new SpeedParams(2.0f));
        ShadowSystemClock.advanceBy(Duration.ofMillis(10));
        assertEquals(31000, clock.getPositionUs());
    }

    @Test
    public void stateEventKindPicksTheListenerCall() {
        PlaybackException error = new PlaybackException();
        PlayerSnapshot snapshot = new PlayerSnapshot(null, 3, true, error);
        Object[] seen = new Object[2];
        PlayerApi.EventListener listener = new PlayerApi.EventListener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                seen[0] = playbackState;
            }

            @Override
            public void onPlayerError(PlaybackException e) {
                seen[1] = e;
            }
        };
        new PlayerErrorEvent(snapshot, 0).invoke(listener);
        assertEquals(3, seen[0]);
        assertNull(seen[1]);
        new PlayerErrorEvent(snapshot, 1).invoke(listener);
        assertSame(error, seen[1]);
    }
}
