/*
 * Opens the debug screen's dialogs page and taps its buttons, checking which activity is started,
 * or which dialog is shown and how it closes. openDialogsPage is shared with the other debug test
 * classes in this package. The storage speed screen is built directly, and its result is awaited
 * by polling.
 */
package app.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import app.upgrade.UpgradeDialog;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ui.feature.debug.DebugActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.feature.debug.PerfTestActivity;

@RunWith(RobolectricTestRunner.class)
public class DebugPageActionsTest {
    /**
     * Idling the main looper after the click lets the page switch finish before callers look up
     * its buttons. The method is package-private so DebugNumberInputTest and DebugPagePreviewsTest
     * can reuse it.
     */
    static DebugActivity openDialogsPage() {
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        activity.findViewById(R.id.debug_open_dialogs_page).performClick();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** DebugActionClickListener kind 0 opens the storage speed screen. */
    @Test
    public void perfButtonOpensThePerfTestScreen() {
        DebugActivity activity = openDialogsPage();
        activity.findViewById(R.id.debug_page_action_0).performClick();
        // The shadow records the started intent instead of launching it, so only the target class
        // is compared.
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(PerfTestActivity.class.getName(), started.getComponent().getClassName());
    }

    /** DebugToggleClickListener kind 1 shows the update prompt; its close button closes it. */
    @Test
    public void updateButtonShowsTheUpdatePromptWhichCloses() {
        DebugActivity activity = openDialogsPage();
        activity.findViewById(R.id.debug_page_toggle_1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UpgradeDialog);
        assertTrue(dialog.isShowing());
        // The one click sets closeClicked and dismisses the dialog, with no looper idle needed.
        dialog.findViewById(R.id.upgrade_notify_close).performClick();
        assertTrue(((UpgradeDialog) dialog).closeClicked);
        assertTrue(!dialog.isShowing());
    }

    /** SettingsActionClickListener kind 1 asks before opening a link: the prompt shows the link. */
    @Test
    public void linkButtonAsksBeforeOpeningTheLink() {
        DebugActivity activity = openDialogsPage();
        activity.findViewById(R.id.debug_page_settings_1).performClick();
        // Idling before reading the latest dialog lets a show posted to the main looper take
        // place.
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof app.dialog2.OpenLinkDialog);
        assertTrue(dialog.isShowing());
        app.dialog2.OpenLinkDialog prompt = (app.dialog2.OpenLinkDialog) dialog;
        // The body text must equal the dialog's own url field, so the check holds for whatever
        // link is set.
        assertEquals(prompt.url, prompt.getBinding().contentTv.getText().toString());
    }

    /** HomeActionClickListener kind 1 shows the text-selection notice; its Cancel closes it (ViewActionHandler kind 7). */
    @Test
    public void selectionNoticesCancelClosesIt() {
        DebugActivity activity = openDialogsPage();
        activity.findViewById(R.id.debug_page_home_1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof app.dialog2.InterceptDialog);
        dialog.findViewById(R.id.operate_cancel).performClick();
        assertTrue(!dialog.isShowing());
    }

    /** The storage speed screen's storage test (listeners2.ClickListener kind 15) writes its report under the screen's title. */
    @Test
    public void perfScreensStorageTestWritesItsReport() throws Exception {
        PerfTestActivity perf = Robolectric.buildActivity(PerfTestActivity.class).setup().get();
        perf.findViewById(R.id.perf_test_storage).performClick();
        // Polls up to 500 times with 10 ms sleeps, about five seconds, idling the looper each time
        // so posted results reach the text view. A newline in the text marks that the report was
        // added under the title.
        for (int i = 0; i < 500 && !perf.resultView.getText().toString().contains("\n"); i++) {
            Thread.sleep(10);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(perf.resultView.getText().toString().contains("\n"));
    }

    /** PermissionGuideClickListener kind 0 opens the widget guide, which shows its views (IndexedLambda's last kind; it was blank). */
    @Test
    public void guideButtonOpensTheWidgetGuideWithItsViews() {
        DebugActivity activity = openDialogsPage();
        activity.findViewById(R.id.debug_page_guide_0).performClick();
        Intent started = Shadows.shadowOf(activity).getNextStartedActivity();
        // The shadow only records the start, so the guide activity is built here from the captured
        // intent.
        pdf.reader.pdfviewer.pdfeditor.feature.app_widget.ui.activity.HomeScreenPermissionGuideActivity guide = Robolectric.buildActivity(
                pdf.reader.pdfviewer.pdfeditor.feature.app_widget.ui.activity.HomeScreenPermissionGuideActivity.class, started).setup().get();
        // isShown needs the view and every parent to be visible, so this shows the guide's layout
        // is really displayed.
        assertTrue(guide.findViewById(R.id.home_screen_guide_tv_got_it).isShown());
    }
}
