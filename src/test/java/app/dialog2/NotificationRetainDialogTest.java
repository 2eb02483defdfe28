/*
 * Drives the notification-retain dialog from the debug screen under Robolectric. It opens the
 * settings page, then presses its show button. The OK button must close the dialog and start
 * another activity, while the close icon must close it without starting one.
 */
package app.dialog2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ui.feature.debug.DebugActivity;

@RunWith(RobolectricTestRunner.class)
public class NotificationRetainDialogTest {
    @Test
    public void settingsPageButtonShowsTheNoticeAndItsButtonOpensTheSettings() {
        // setup() takes the activity through create, start and resume, so its views exist for
        // findViewById.
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        activity.findViewById(R.id.debug_open_settings_page).performClick();
        // Idling the main looper runs the work posted by opening the settings page before its
        // button is looked up.
        ShadowLooper.idleMainLooper();

        activity.findViewById(R.id.show_notification_retain_dialog_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NotificationRetainDialog);
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.notification_retain_ok).performClick();
        assertFalse(dialog.isShowing());
        // getNextStartedActivity takes the recorded intent off the queue, so the later null check
        // only sees activities started after this one.
        assertNotNull(shadowOf(activity).getNextStartedActivity());

        // The close icon only closes it.
        activity.findViewById(R.id.show_notification_retain_dialog_btn).performClick();
        Dialog second = ShadowDialog.getLatestDialog();
        second.findViewById(R.id.iv_close).performClick();
        assertFalse(second.isShowing());
        assertTrue(shadowOf(activity).getNextStartedActivity() == null);
    }
}
