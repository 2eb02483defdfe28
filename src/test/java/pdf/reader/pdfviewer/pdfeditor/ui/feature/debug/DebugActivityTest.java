/*
 * Drives the debug screen under Robolectric. Each test builds DebugActivity, opens one of its
 * pages (dialogs, toasts or settings) with a button, then clicks controls and checks the shown
 * dialogs and toasts, static flags and kept settings. After each page-opening click the main
 * looper is idled before views are looked up, so work posted by that click has run. Tests that
 * read static fields (DebugActivity.debugEnabled, DebugActivity.mockBrowseFileError,
 * SnackbarUtils.cachedValue) set them before building the activity, so the starting state doesn't
 * come from whatever an earlier test left there. The settings page is reopened with the same
 * button to check that it reads back what its controls wrote.
 */
package pdf.reader.pdfviewer.pdfeditor.ui.feature.debug;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import app.dialog2.ReflowTipDialog;
import app.support.IntSettingLoader;
import app.support.ThresholdConfig;
import app.support.SnackbarUtils;

import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.ui.act.faq.FAQActivity;

@RunWith(RobolectricTestRunner.class)
public class DebugActivityTest {
    /** The debug screen's settings page, opened (again) by its button. */
    private static void openSettingsPage(ActivityController<DebugActivity> controller) {
        controller.get().findViewById(R.id.debug_open_settings_page).performClick();
        // Runs what the click posted to the main looper, so the caller finds the newly built
        // page's views.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void searchPreviewButtonShowsTheDragFailureDialog() {
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        activity.findViewById(R.id.debug_open_dialogs_page).performClick();
        ShadowLooper.idleMainLooper();

        activity.findViewById(R.id.debug_page_search_2).performClick();
        // getLatestDialog returns the dialog shown most recently, which here is the one the button
        // just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.selection_start_drag_error),
                ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        dialog.findViewById(R.id.btn_ok).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void toastsPageButtonsShowTheirToasts() {
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        activity.findViewById(R.id.debug_open_toasts_page).performClick();
        ShadowLooper.idleMainLooper();

        activity.findViewById(R.id.debug_toast_password_removed_btn).performClick();
        Toast toast = ShadowToast.getLatestToast();
        assertEquals(activity.getString(R.string.ui_unlock_failed),
                ((TextView) toast.getView().findViewById(R.id.tv)).getText().toString());

        activity.findViewById(R.id.debug_toast_subscribe_restored).performClick();
        toast = ShadowToast.getLatestToast();
        assertEquals(activity.getString(R.string.toast_subscribe_restored),
                ((TextView) toast.getView().findViewById(R.id.tv)).getText().toString());
    }

    @Test
    public void debugModeSwitchIsKeptAndShownAgain() {
        // Cleared before the build so the switch is expected to start unchecked whatever an
        // earlier test left.
        DebugActivity.debugEnabled = false;
        ActivityController<DebugActivity> controller = Robolectric.buildActivity(DebugActivity.class).setup();
        CompoundButton debugSwitch = controller.get().findViewById(R.id.debug_mode_switch);
        assertFalse(debugSwitch.isChecked());

        debugSwitch.performClick();
        assertTrue(DebugActivity.debugEnabled);

        // recreate destroys the activity and builds a new one, so the new switch can only be
        // checked if it reads the static flag back.
        controller.recreate();
        assertTrue(((CompoundButton) controller.get().findViewById(R.id.debug_mode_switch)).isChecked());

        ((CompoundButton) controller.get().findViewById(R.id.debug_mode_switch)).performClick();
        assertFalse(DebugActivity.debugEnabled);
    }

    @Test
    public void settingsPageBrowseErrorSwitchSetsTheFlagItShows() {
        // Both flags start false; the check after the click proves the browse-error switch sets
        // only its own flag and leaves debugEnabled alone.
        DebugActivity.debugEnabled = false;
        DebugActivity.mockBrowseFileError = false;
        ActivityController<DebugActivity> controller = Robolectric.buildActivity(DebugActivity.class).setup();
        openSettingsPage(controller);
        View page = controller.get().findViewById(R.id.debug_page_container);
        ((CompoundButton) page.findViewById(R.id.faq_browse_file_error_switch)).performClick();
        assertTrue(DebugActivity.mockBrowseFileError);
        assertFalse(DebugActivity.debugEnabled);

        // Reopening rebuilds the switch, which must read mockBrowseFileError to come back checked;
        // the flag is then reset so later tests start from false.
        openSettingsPage(controller);
        page = controller.get().findViewById(R.id.debug_page_container);
        assertTrue(((CompoundButton) page.findViewById(R.id.faq_browse_file_error_switch)).isChecked());
        DebugActivity.mockBrowseFileError = false;
    }

    @Test
    public void settingsPageOfficeLogSwitchTurnsTheEngineLoggingOn() {
        ActivityController<DebugActivity> controller = Robolectric.buildActivity(DebugActivity.class).setup();
        openSettingsPage(controller);
        View page = controller.get().findViewById(R.id.debug_page_container);
        ((CompoundButton) page.findViewById(R.id.wps_log_switch)).performClick();
        // what the office engine's layers ask before they log (CellBorderLayer, TimeRangeList)
        assertTrue(app.config.DebugConfig.isLoggingEnabled());
        ((CompoundButton) page.findViewById(R.id.wps_log_switch)).performClick();
        // A second click on the same switch turns the logging flag off again.
        assertFalse(app.config.DebugConfig.isLoggingEnabled());
    }

    @Test
    public void dialogsPageModeBoxesExcludeEachOtherAndButtonsOpenTheirDialogs() {
        // Starting from 0 the clicks trace: one gives 1, two gives 2 and unchecks one, one gives 1
        // and unchecks two, one again unchecks itself and gives 0. So at most one box is checked,
        // and no checked box means 0.
        SnackbarUtils.cachedValue = 0;
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        activity.findViewById(R.id.debug_open_dialogs_page).performClick();
        ShadowLooper.idleMainLooper();
        CompoundButton one = activity.findViewById(R.id.debug_mode_one_box);
        CompoundButton two = activity.findViewById(R.id.debug_mode_two_box);

        one.performClick();
        assertEquals(1, SnackbarUtils.cachedValue);
        two.performClick();
        assertEquals(2, SnackbarUtils.cachedValue);
        assertFalse(one.isChecked());
        one.performClick();
        assertEquals(1, SnackbarUtils.cachedValue);
        assertFalse(two.isChecked());
        one.performClick();
        assertEquals(0, SnackbarUtils.cachedValue);

        // This button opens the dialog about a selection lost on rotation, so its title is checked
        // against that string.
        activity.findViewById(R.id.debug_page_btn_2).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.selection_lost_dueto_Rotation),
                ((TextView) dialog.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void reflowTipButtonShowsTheTipAndItsOkClosesIt() {
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        activity.findViewById(R.id.debug_open_dialogs_page).performClick();
        ShadowLooper.idleMainLooper();

        activity.findViewById(R.id.debug_page_btn_5).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is checked by class as well as by text, to prove this button opens
        // ReflowTipDialog itself.
        assertTrue(dialog instanceof ReflowTipDialog);
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(R.string.reflow_tip_desc),
                ((TextView) dialog.findViewById(R.id.desc_tv)).getText().toString());

        dialog.findViewById(R.id.operate_ok).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void settingsPageKeepsATypedLimitAndShowsItAgain() {
        ActivityController<DebugActivity> controller = Robolectric.buildActivity(DebugActivity.class).setup();
        openSettingsPage(controller);
        EditText field = controller.get().findViewById(R.id.memory_low_et);
        // Before anything is typed, the field shows the setting's default value.
        assertEquals(String.valueOf(ThresholdConfig.memoryLow.defaultValue), field.getText().toString());

        // "350" is parsed as a whole number, kept by the OK button and read back unchanged by
        // readIntSetting.
        field.setText("350");
        controller.get().findViewById(R.id.memory_low_ok_btn).performClick();
        assertEquals(350, IntSettingLoader.readIntSetting(ThresholdConfig.memoryLow));
        // The page opened again reads the kept value back into its field.
        openSettingsPage(controller);
        field = controller.get().findViewById(R.id.memory_low_et);
        assertEquals("350", field.getText().toString());

        // Text that is not a whole number puts the default back.
        field.setText("a lot");
        controller.get().findViewById(R.id.memory_low_ok_btn).performClick();
        assertEquals(ThresholdConfig.memoryLow.defaultValue, IntSettingLoader.readIntSetting(ThresholdConfig.memoryLow));
        assertEquals(String.valueOf(ThresholdConfig.memoryLow.defaultValue), field.getText().toString());
    }

    @Test
    public void settingsPageDisplayTimeFieldsPutTheirOwnDefaultBackOnBadText() {
        ActivityController<DebugActivity> controller = Robolectric.buildActivity(DebugActivity.class).setup();
        openSettingsPage(controller);
        // Each row pairs a field id with the id of its OK button; the loop runs the same check on
        // all four.
        int[][] fields = {
                {R.id.splash_min_display_et, R.id.splash_min_display_ok_btn},
                {R.id.splash_max_display_et, R.id.splash_max_display_ok_btn},
                {R.id.third_min_display_et, R.id.third_min_display_ok_btn},
                {R.id.third_max_display_et, R.id.third_max_display_ok_btn}};
        for (int[] f : fields) {
            EditText field = controller.get().findViewById(f[0]);
            // The text the page showed at first is the field's own default, so after bad text the
            // field must show that same text again.
            String shown = field.getText().toString();
            field.setText("a lot");
            controller.get().findViewById(f[1]).performClick();
            // the default of the setting the field shows, not another setting's
            assertEquals(shown, field.getText().toString());
        }
    }

    @Test
    public void settingsPagePageSizeLimitAndCloseDelayButtonsSayTheyKeptTheNumber() {
        ActivityController<DebugActivity> controller = Robolectric.buildActivity(DebugActivity.class).setup();
        openSettingsPage(controller);
        int[][] fields = {
                {R.id.manage_page_set_pic_max_et, R.id.manage_page_set_max_ok_btn},
                {R.id.subscribe_close_sec_et, R.id.subscribe_close_sec_bt}};
        for (int[] f : fields) {
            // The count is taken before the click so exactly one new toast must follow for each
            // row.
            int shown = ShadowToast.shownToastCount();
            ((EditText) controller.get().findViewById(f[0])).setText("42");
            controller.get().findViewById(f[1]).performClick();
            // as every other OK button of the page (PageCountSaver, the setting listeners) does
            assertEquals(shown + 1, ShadowToast.shownToastCount());
        }
        // The page reads its subscription switches as booleans under one hidden key; the close delay kept
        // there made the page throw as it opened again.
        openSettingsPage(controller);
        // The field only shows "3" if the page opened again without throwing, so this line also
        // checks that reopening works.
        assertEquals("3", ((EditText) controller.get().findViewById(R.id.subscribe_retain_times_et)).getText().toString());
    }

    @Test
    public void settingsPageShowsAgainTheDelayAndLimitsItsButtonsKept() {
        ActivityController<DebugActivity> controller = Robolectric.buildActivity(DebugActivity.class).setup();
        openSettingsPage(controller);
        int[][] fields = {
                {R.id.third_parse_delay_et, R.id.third_parse_delay_ok_btn},
                {R.id.third_share_data_max_et, R.id.third_share_data_max_ok_btn},
                {R.id.manage_page_insert_pic_max_et, R.id.manage_page_insert_max_ok_btn}};
        // Every field gets "42" and its button is clicked before the page is reopened, so each
        // field read back must match what its own button wrote.
        for (int[] f : fields) {
            ((EditText) controller.get().findViewById(f[0])).setText("42");
            controller.get().findViewById(f[1]).performClick();
        }
        // The page opened again reads each field from the setting its button wrote.
        openSettingsPage(controller);
        for (int[] f : fields) {
            assertEquals("42", ((EditText) controller.get().findViewById(f[0])).getText().toString());
        }
    }

    @Test
    public void upgradeBannerSlidesInAndItsCloseHidesIt() {
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        activity.findViewById(R.id.debug_open_dialogs_page).performClick();
        ShadowLooper.idleMainLooper();

        activity.findViewById(R.id.debug_page_home_0).performClick();
        ShadowLooper.idleMainLooper();
        // The banner is found as the parent of its close button; the same view object is checked
        // again after the second tap.
        View banner = (View) activity.findViewById(R.id.upgrade_notify_close).getParent();
        assertEquals(View.VISIBLE, banner.getVisibility());

        activity.findViewById(R.id.upgrade_notify_close).performClick();
        assertEquals(View.GONE, banner.getVisibility());
        // A second tap slides the same banner in again.
        activity.findViewById(R.id.debug_page_home_0).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, banner.getVisibility());
        // The banner's main button hides it just as the close button does.
        activity.findViewById(R.id.upgrade_notify_button).performClick();
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void binPreviewShowsTheSdcardDialogAndItsGrantClosesIt() {
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        activity.findViewById(R.id.debug_open_dialogs_page).performClick();
        ShadowLooper.idleMainLooper();

        // This preview button shows the sdcard-grant dialog; its grant button must dismiss it.
        activity.findViewById(R.id.debug_page_bin_0).performClick();
        Dialog grant = ShadowDialog.getLatestDialog();
        assertTrue(grant.isShowing());
        grant.findViewById(R.id.grant_sdcard_grant).performClick();
        assertFalse(grant.isShowing());
    }

    @Test
    public void cantOpenPreviewsFaqButtonOpensTheHelpScreen() {
        DebugActivity activity = Robolectric.buildActivity(DebugActivity.class).setup().get();
        activity.findViewById(R.id.debug_open_dialogs_page).performClick();
        ShadowLooper.idleMainLooper();

        activity.findViewById(R.id.debug_page_show_3).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.faq_unable_faq).performClick();
        // Tapping the FAQ entry must close the dialog as well as start the help screen.
        assertFalse(dialog.isShowing());
        // getNextStartedActivity returns the intent the screen launched, and its component must
        // name FAQActivity.
        assertEquals(FAQActivity.class.getName(),
                Shadows.shadowOf(activity.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }

    /** In the dark theme the notification notice and the thanks sheet keep dark text on their white cards. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "+night")
    public void nightModeWhiteCardsKeepTheirTextDark() {
        // Runs under the "+night" qualifier, so colours come from the dark-theme resources.
        ActivityController<DebugActivity> controller = Robolectric.buildActivity(DebugActivity.class).setup();
        openSettingsPage(controller);
        controller.get().findViewById(R.id.show_notification_retain_dialog_btn).performClick();
        TextView turnOn = ShadowDialog.getLatestDialog().findViewById(R.id.notification_retain_ok);
        // 4.5 is the WCAG minimum contrast ratio for normal-size text; contrastBehind measures the
        // button's text against what lies behind it.
        assertTrue(app.split2.HomeFragmentTest.contrastBehind(turnOn) >= 4.5);

        controller.get().findViewById(R.id.debug_open_dialogs_page).performClick();
        ShadowLooper.idleMainLooper();
        controller.get().findViewById(R.id.debug_page_search_0).performClick();
        TextView desc = ShadowDialog.getLatestDialog().findViewById(R.id.tv_desc); // on ThanksBackgroundDrawable's colorNormalBg
        // Color.luminance gives relative luminance from 0 (black) to 1 (white) for the text colour
        // and for the card colour.
        double a = android.graphics.Color.luminance(desc.getCurrentTextColor());
        double b = android.graphics.Color.luminance(controller.get().getColor(R.color.colorNormalBg));
        // WCAG contrast is (lighter + 0.05) / (darker + 0.05); for black text on white this is
        // 1.05 / 0.05 = 21, while equal colours give 1.
        assertTrue((Math.max(a, b) + 0.05) / (Math.min(a, b) + 0.05) >= 4.5);
    }
}
