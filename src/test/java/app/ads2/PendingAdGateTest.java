/*
 * Tests PendingAdGate's static pending state: a count of ads still open, and one callback to run
 * when the last one closes. Each flushPending call counts one close. The call that brings the
 * count to zero returns true, queues the callback on the main looper and clears it.
 * hasVisibleActivity resets the count once no activity is on screen. Both statics are reset after
 * each test, so neither leaks into later tests.
 */
package app.ads2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.concurrent.atomic.AtomicInteger;

import kotlin.Unit;
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplashActivity;

@RunWith(RobolectricTestRunner.class)
public class PendingAdGateTest {
    @After
    public void reset() {
        PendingAdGate.pendingCount = 0;
        PendingAdGate.pendingCallback = null;
    }

    @Test
    public void waitingActionRunsOnceWhenTheLastShownAdCloses() {
        AtomicInteger runs = new AtomicInteger();
        // Two ads are pending. The first flush only counts one down and returns false; the second
        // reaches zero, returns true and queues the callback.
        PendingAdGate.pendingCount = 2;
        PendingAdGate.pendingCallback = (Context c) -> {
            runs.incrementAndGet();
            return Unit.INSTANCE;
        };
        Context context = RuntimeEnvironment.getApplication();

        assertFalse(PendingAdGate.flushPending(context));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, runs.get());

        assertTrue(PendingAdGate.flushPending(context));
        // A third flush, with nothing left pending, returns false and does not queue the callback
        // again, so it runs exactly once.
        assertFalse(PendingAdGate.flushPending(context));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, runs.get());
        assertNull(PendingAdGate.pendingCallback);
    }

    @Test
    public void pendingStateIsDroppedOnceNoActivityIsOnScreen() {
        PendingAdGate.pendingCount = 1;
        ReaderApplication.CURRENT_COMMON_PREFS.clear(); // activities that earlier tests left alive
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(PendingAdGate.hasVisibleActivity());

        // With only this splash alive, destroying it leaves no activity on screen.
        splash.pause().stop().destroy();
        assertFalse(PendingAdGate.hasVisibleActivity());
        // Finding no visible activity also reset the pending count to zero, so a waiting count
        // does not outlive the screens.
        assertEquals(0, PendingAdGate.pendingCount);
    }
}
