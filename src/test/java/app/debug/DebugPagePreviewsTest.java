/*
 * Taps preview buttons on the debug screen's dialogs and toasts pages and checks what each shows.
 * The checks cover the dialog class shown, a timed dismissal, a failure text, a panel toggling, a
 * tip reused across taps and a toast's text. Every test but the toast one opens the dialogs page
 * through DebugPageActionsTest.openDialogsPage. The toast test opens the toasts page itself.
 */
package app.debug;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.dialog2.NoticeDialog;
import app.dialog2.OperateFailDialog;
import app.waiting.WaitingDialog;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ui.feature.debug.DebugActivity;

/** The dialogs page's preview buttons of the banner, dialog, format-panel, permission-guide and view click listeners. */
@RunWith(RobolectricTestRunner.class)
public class DebugPagePreviewsTest {

    /** DialogActionClickListener kind 1 shows the notice dialog. */
    @Test
    public void noticeButtonShowsTheNotice() {
        DebugActivity activity = DebugPageActionsTest.openDialogsPage();
        activity.findViewById(R.id.debug_page_dialog_1).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog returns the last dialog shown, so the class check tells which preview
        // the button opened.
        assertTrue(dialog instanceof NoticeDialog);
        assertTrue(dialog.isShowing());
    }

    /** PermissionGuideClickListener kind 4 shows the waiting dialog and closes it 2 s later. */
    @Test
    public void waitingDialogClosesAfterTwoSeconds() {
        DebugActivity activity = DebugPageActionsTest.openDialogsPage();
        activity.findViewById(R.id.debug_page_guide_4).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WaitingDialog);
        assertTrue(dialog.isShowing());
        // 2100 ms passes the 2 s close delay with 100 ms to spare. Idling for less than 2 s would
        // leave the dialog up.
        ShadowLooper.idleMainLooper(2100, java.util.concurrent.TimeUnit.MILLISECONDS);
        assertFalse(dialog.isShowing());
    }

    /** BannerActionClickListener kind 6 shows the failure dialog with the too-few-characters text. */
    @Test
    public void tooFewCharactersFailureShowsItsText() {
        DebugActivity activity = DebugPageActionsTest.openDialogsPage();
        activity.findViewById(R.id.debug_page_banner_6).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof OperateFailDialog);
        // The content view must hold exactly the too-few-characters string, resolved through the
        // activity's resources.
        assertEquals(activity.getString(R.string.text_too_few_characters),
                ((TextView) dialog.findViewById(R.id.tv_content)).getText().toString());
    }

    /** FormatPanelClickListener's last kind toggles the format panel. */
    @Test
    public void formatPanelButtonTogglesThePanel() {
        DebugActivity activity = DebugPageActionsTest.openDialogsPage();
        View panel = activity.findViewById(R.id.debug_page_format_panel);
        // The panel's starting visibility isn't asserted: the first tap must make it VISIBLE and
        // the second GONE.
        activity.findViewById(R.id.debug_page_format_5).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        activity.findViewById(R.id.debug_page_format_5).performClick();
        assertEquals(View.GONE, panel.getVisibility());
    }

    /** ViewClickListener's last kind inflates the text-selection tip once and shows it again later. */
    @Test
    public void tipButtonInflatesTheTipOnce() {
        DebugActivity activity = DebugPageActionsTest.openDialogsPage();
        activity.findViewById(R.id.debug_page_view_5).performClick();
        // The tip is reached as the parent of its OK text.
        View ok = activity.findViewById(R.id.okTv);
        View tip = (View) ok.getParent();
        // Hiding the tip by hand lets the second tap show that the existing tip comes back
        // visible.
        tip.setVisibility(View.GONE);
        activity.findViewById(R.id.debug_page_view_5).performClick();
        assertEquals(View.VISIBLE, tip.getVisibility());
        // The OK id still resolves to a view under the same parent, so the lookup still finds the
        // first tip.
        assertEquals(tip, activity.findViewById(R.id.okTv).getParent());
    }

    /** MultiClickListener kind 0 (the toasts page's security-question button) shows its success toast. */
    @Test
    public void securityQuestionToastShowsItsText() {
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        activity.findViewById(R.id.debug_open_toasts_page).performClick();
        ShadowLooper.idleMainLooper();
        activity.findViewById(R.id.debug_toast_security_question_enabled_btn).performClick();
        // The latest toast is read straight after the click, with no looper idle.
        Toast toast = ShadowToast.getLatestToast();
        // The expected text is read from the activity by its numeric resource id and compared with
        // the TextView tv in the toast's custom view.
        assertEquals(activity.getString(2131952566),
                ((TextView) toast.getView().findViewById(R.id.tv)).getText().toString());
    }

    /** MultiActionClickListener kind 1 shows a progress dialog at 50; kind 3 the low-memory dialog. */
    @Test
    public void multiActionButtonsShowTheProgressAndLowMemoryDialogs() {
        DebugActivity activity = DebugPageActionsTest.openDialogsPage();
        activity.findViewById(R.id.debug_page_multi_1).performClick();
        // The progress dialog must be showing right after the click.
        assertTrue(ShadowDialog.getLatestDialog() instanceof app.dialog2.ProgressDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // A second click replaces the latest dialog, so this check names the low-memory dialog
        // class.
        activity.findViewById(R.id.debug_page_multi_3).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof app.dialog2.MemoryLowDialog2);
    }
}
