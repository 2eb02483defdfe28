/*
 * Shows the confirm sheet on a fresh activity and checks its text. It also checks what its two
 * taps log to analytics and which feedback types send a local broadcast. Broadcasts are counted by
 * a receiver that show registers, so each test sees only its own sheet's broadcasts.
 */
package app.dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.analytics.FirebaseAnalytics;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicInteger;

import feedback.FeedbackType;
import pdf.reader.pdfviewer.pdfeditor.R;

@RunWith(RobolectricTestRunner.class)
public class ConfirmBottomSheetDialogTest {

    /**
     * JUnit 4 creates a new instance for each test, so this count starts at zero in every test.
     */
    private final AtomicInteger broadcasts = new AtomicInteger();

    private ConfirmBottomSheetDialog show(FeedbackType type) {
        Activity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The receiver is registered before the sheet shows, so any broadcast its taps send is
        // counted.
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcasts.incrementAndGet();
            }
        }, new IntentFilter(""));
        ConfirmBottomSheetDialog dialog = new ConfirmBottomSheetDialog(activity);
        // The type decides which event the close tap logs and whether a broadcast goes out.
        dialog.type = type;
        dialog.show();
        // Idling lets the sheet finish showing before its views are looked up.
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    /**
     * Counts logged events with the given name, for before-and-after comparisons.
     */
    private static int loggedAs(Context context, String name) {
        int n = 0;
        for (FirebaseAnalytics.Event e : FirebaseAnalytics.getInstance(context).getLoggedEvents()) {
            if (name.equals(e.name)) n++;
        }
        return n;
    }

    /** The sheet says its thanks: its title and words are not blank. */
    @Test
    public void theSheetShowsItsThanks() {
        ConfirmBottomSheetDialog dialog = show(FeedbackType.GENERAL);
        assertFalse(((TextView) dialog.findViewById(R.id.tv_title)).getText().toString().isEmpty());
        assertFalse(((TextView) dialog.findViewById(R.id.tv_desc)).getText().toString().isEmpty());
    }

    /** The close icon logs the type's event, closes the sheet and announces the feedback as done. */
    @Test
    public void closeTapLogsTheTypesEventAndAnnouncesTheDismiss() {
        ConfirmBottomSheetDialog dialog = show(FeedbackType.GENERAL);
        // The count is taken after show, so only the close tap should raise it, by exactly one.
        int before = loggedAs(dialog.getContext(), "RWhRbilz");
        dialog.findViewById(R.id.iv_close).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(before + 1, loggedAs(dialog.getContext(), "RWhRbilz"));
        assertEquals(1, broadcasts.get());
    }

    /** The button closes without logging; a sheet of type NONE announces nothing. */
    @Test
    public void buttonClosesWithoutLoggingAndNoneSendsNoBroadcast() {
        ConfirmBottomSheetDialog dialog = show(FeedbackType.NONE);
        int events = FirebaseAnalytics.getInstance(dialog.getContext()).getLoggedEvents().size();
        dialog.findViewById(R.id.tv_btn).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertEquals(events, FirebaseAnalytics.getInstance(dialog.getContext()).getLoggedEvents().size());
        // The total number of logged events is unchanged, so the button logged nothing, and NONE
        // sent no broadcast.
        assertEquals(0, broadcasts.get());
    }
}
