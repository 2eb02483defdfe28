/*
 * Robolectric tests for two permission prompts. The first test sets the home screen's preferences
 * and system state so that its prompt chain reaches the notification retain dialog. It then drives
 * the activity's lifecycle and checks that the dialog shows once, bumping the dismiss count to 1,
 * and that a same-day return shows nothing new. The second test builds the storage prompt on a
 * bare activity, taps Allow and checks which callback fired.
 */
package app.dialog4;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import app.dialog2.NotificationRetainDialog;
import app.dialog2.PermissionDialog;
import app.permission.PermissionCallback;
import app.filewatch.FileScanner;
import app.model2.PreviewSettings;
import app.support.UserPrefs;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs;

@RunWith(RobolectricTestRunner.class)
public class NotificationPermissionPromptTest {

    /**
     * Waits while FileScanner's running flag is set, for at most 1000 tries of 20 ms (about 20
     * seconds), then runs everything queued on the main looper, so work posted by the scan is done
     * before any assertion.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 1000 && FileScanner.getInstance().running.get(); i++) Thread.sleep(20);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void notificationsOffAfterTheSystemRequestsShowTheRetainDialogOnceADay() throws Exception {
        ActivityController<PdfReaderHomeActivity> home = Robolectric.buildActivity(PdfReaderHomeActivity.class);
        Context context = home.get();
        // Notifications are reported off through the NotificationManager shadow; the retain dialog
        // is only expected while they are off.
        shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        // The dark-mode offer (the chain's first step) was made already; both system requests were
        // made and the last prompt was two days ago.
        UserPrefs.getInstance(context).putBoolean3(PreviewSettings.COUNT_KEY_PREFIX, true);
        AppPrefs prefs = AppPrefs.getInstance();
        // Two prompts already made, and the last one 2 × 86,400,000 = 172,800,000 ms ago, which is
        // more than one day back.
        prefs.setPromptCount(2);
        prefs.setLastPromptTime(System.currentTimeMillis() - 2 * 86_400_000L);
        home.setup();
        idle();
        home.windowFocusChanged(true); // as on a device, the window's focus comes after onResume
        idle();

        // The newest dialog Robolectric saw shown; both the type and the showing state are
        // checked.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NotificationRetainDialog);
        assertTrue(dialog.isShowing());
        assertEquals(1, prefs.getDismissCount());

        // Closed, then the home screen comes back the same day: no second dialog.
        dialog.findViewById(R.id.iv_close).performClick();
        // Pause then resume inside the same day; assertSame below proves no newer dialog was
        // shown, and the count stays 1.
        home.pause().resume();
        idle();
        assertSame(dialog, ShadowDialog.getLatestDialog());
        assertEquals(1, prefs.getDismissCount());
    }

    /** The storage prompt's Allow goes on (its callback's onConfirm) and closes the prompt. */
    @Test
    public void theStoragePromptsAllowGoesOnAndClosesIt() {
        StringBuilder heard = new StringBuilder();
        // The prompt needs an activity context, so a plain AppCompatActivity is built and set up
        // first.
        PermissionDialog prompt = new PermissionDialog(Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get());
        // The listener takes the PermissionCallback; each method appends its own word, so
        // "confirm" alone proves onCancel never fired.
        prompt.setOnCancelListener(new PermissionCallback() {
            @Override public void onConfirm() { heard.append("confirm"); }
            @Override public void onCancel() { heard.append("cancel"); }
        });
        prompt.show();
        prompt.findViewById(R.id.btn_action).performClick();
        assertEquals("confirm", heard.toString());
        assertFalse(prompt.isShowing());
    }
}
