/*
 * Robolectric tests for controls on the home screen. Each test builds a fresh
 * PdfReaderHomeActivity, clicks a view and idles the main looper. It then checks the dialog,
 * started activity, permission request or popup that results.
 */
package pdf.reader.pdfviewer.pdfeditor.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.dialog2.ToolsPageFragment;
import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.billing.ui.SubscriptionActivity;

/** The home's top bar: Add opens the tools sheet (its steps: HomeActionListener), Pro the subscription screen. */
@RunWith(RobolectricTestRunner.class)
public class HomeTopBarToolsTest {

    @Test
    public void addOpensTheToolsSheetAndProTheSubscription() {
        PdfReaderHomeActivity home = Robolectric.buildActivity(PdfReaderHomeActivity.class).setup().get();
        home.findViewById(R.id.home_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof ToolsPageFragment);
        // The sheet is dismissed so the Pro check that follows starts from the bare home.
        ShadowDialog.getLatestDialog().dismiss();

        home.findViewById(R.id.home_pro).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(home).getNextStartedActivity();
        // The home can start other activities on its own, so started intents are skipped until the
        // subscription screen turns up or the queue runs empty.
        while (started != null && !SubscriptionActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(home).getNextStartedActivity();
        }
        assertEquals(SubscriptionActivity.class.getName(), started.getComponent().getClassName());
    }
    /** The sheet's image-to-PDF without the images permission asks for it; the grant opens the image chooser. */
    @Test
    public void imageToPdfWithoutPermissionAsksForItAndTheGrantOpensTheChooser() {
        PdfReaderHomeActivity home = Robolectric.buildActivity(PdfReaderHomeActivity.class).setup().get();
        home.findViewById(R.id.home_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Without the permission, this click asks for it instead of opening the chooser, so a
        // request is recorded.
        ShadowDialog.getLatestDialog().findViewById(R.id.add_pdf_vertical_ll).performClick();
        org.robolectric.shadows.ShadowActivity.PermissionsRequest asked = shadowOf(home).getLastRequestedPermission();
        assertEquals(pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFChooseActivity.REQUEST_ACCESS, asked.requestCode);
        // The grant goes straight into onRequestPermissionsResult with the recorded code and
        // permissions, as the system would deliver it after the user accepts.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{android.content.pm.PackageManager.PERMISSION_GRANTED});
        Intent started = shadowOf(home).getNextStartedActivity();
        // As with Pro above, earlier started intents are skipped until the chooser turns up; a
        // null result means it never started.
        while (started != null && !pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Img2PDFChooseActivity.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(home).getNextStartedActivity();
        }
        assertTrue(started != null);
    }

    /** The floating button (HomeFabClickListener) opens the home menu; the title is sized to its room (HomeLayoutTask kind 0). */
    @Test
    public void theFloatingButtonOpensTheHomeMenuAndTheTitleSizesItself() throws Exception {
        PdfReaderHomeActivity home = Robolectric.buildActivity(PdfReaderHomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        // The looper was idled first so the title's layout step has run and left uniform auto-size
        // on it.
        assertEquals(androidx.core.widget.TextViewCompat.AUTO_SIZE_TEXT_TYPE_UNIFORM, androidx.core.widget.TextViewCompat.getAutoSizeTextType(home.titleView));
        pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewMenusTest.passClickGate();
        home.findViewById(R.id.home_fab).performClick();
        // The popup is checked straight after the click with no idle, so it must be shown during
        // the click itself.
        assertTrue(home.menuPopup.isShowing());
    }

    /** A due upgrade notice (UpgradePrefs.isChecked) shows its prompt from the home's prompt chain (PromoDialogPresenter). */
    @Test
    public void aDueUpgradeNoticeShowsItsPromptOnTheHome() {
        // The flag is set before the home is built, so its prompt chain finds the notice due at
        // startup.
        app.upgrade.UpgradePrefs.setChecked(true);
        Robolectric.buildActivity(PdfReaderHomeActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof app.upgrade.UpgradeDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
