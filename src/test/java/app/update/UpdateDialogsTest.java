/*
 * Shows the update dialog on the home activity, clicks one of its buttons, and checks what each
 * button leaves behind. Each test shows the dialog through showUpdateDialog with version 42 and
 * idles the main looper before clicking. The update button must start a view intent for the store
 * link aimed at the Play Store package, store 42 under update_version and reset update_later_count
 * to 0. The later button must only close the dialog and raise the later count from nothing to 1.
 */
package app.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;
import prefs.PrefsHelper;

/** The buttons keep their counts where the code's update check (AppInitializer) reads them: PrefsHelper's file. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDialogsTest {
    private static final String URL = "https://play.google.com/store/apps/details?id=pdf.reader.pdfviewer.pdfeditor";

    private AlertDialog show(Activity activity) {
        UpdateDialogs.showUpdateDialog(activity, URL, "New version", "Fixes and speed", 42);
        // Runs the work queued on the main looper before the latest dialog is looked up, so the
        // showing check sees its settled state.
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void updateOpensTheStoreAndRemembersTheVersion() {
        Activity activity = Robolectric.buildActivity(PdfReaderHomeActivity.class).setup().get();
        // A later count of 1 is seeded so the reset to 0 asserted below is a real change and not
        // just the default.
        PrefsHelper.getPrefs(activity).edit().putInt("update_later_count", 1).apply();
        AlertDialog dialog = show(activity);

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals(URL, store.getDataString());
        assertEquals("com.android.vending", store.getPackage());
        assertEquals(42, PrefsHelper.getPrefs(activity).getInt("update_version", 0));
        // The default of -1 tells a stored 0 apart from a missing key.
        assertEquals(0, PrefsHelper.getPrefs(activity).getInt("update_later_count", -1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void laterClosesTheDialogAndCountsOnce() {
        Activity activity = Robolectric.buildActivity(PdfReaderHomeActivity.class).setup().get();
        AlertDialog dialog = show(activity);

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
        // The default of 0 means a stored 1 proves exactly one increment from nothing.
        assertEquals(1, PrefsHelper.getPrefs(activity).getInt("update_later_count", 0));
        // contains is used rather than getInt, so the check is that no version was stored at all,
        // not that some particular value was.
        assertFalse(PrefsHelper.getPrefs(activity).contains("update_version"));
    }
}
