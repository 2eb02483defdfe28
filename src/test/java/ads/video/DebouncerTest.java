/*
 * Schedules one runnable on a Debouncer with a 100 ms period and steps the main looper's clock,
 * counting the runs before and after cancel.
 */
package ads.video;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/** The debounced runner's flush (DeferredActionRunnable kind 2): every pending runnable runs each period until cancelled. */
@RunWith(RobolectricTestRunner.class)
public class DebouncerTest {
    @Test
    public void aScheduledRunnableRunsEachPeriodUntilCancelled() {
        Debouncer debouncer = new Debouncer(100);
        AtomicInteger runs = new AtomicInteger();
        Runnable task = runs::incrementAndGet;
        debouncer.schedule(task);
        // At 99 ms the period has not yet elapsed; the next millisecond brings the first run at
        // exactly 100.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(99));
        assertEquals(0, runs.get());
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        assertEquals(1, runs.get());
        // A further 100 ms gives a second run, so the runnable is scheduled again rather than run
        // once.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(2, runs.get());
        debouncer.cancel(task);
        // Three whole periods after cancel, the count has not moved.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals(2, runs.get());
    }
}
