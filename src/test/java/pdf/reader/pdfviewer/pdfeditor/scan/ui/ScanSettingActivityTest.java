/*
 * Reaches scan settings the way the camera screen opens it and picks crop modes from the pop-up.
 * After each pick it checks the label, the activity's scanMode and the two values stored through
 * AppPrefs. pick() is the shared step: it opens the pop-up, lays out its rows, clicks one and
 * expects the pop-up closed. A last check builds a fresh settings screen and confirms it starts
 * from the stored choice.
 */
package pdf.reader.pdfviewer.pdfeditor.scan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import pdf.reader.pdfviewer.pdfeditor.R;
import pdf.reader.pdfviewer.pdfeditor.utils.AppPrefs;

/** The camera's settings button opens the scan settings; a crop mode chosen there is shown and kept. */
@RunWith(RobolectricTestRunner.class)
public class ScanSettingActivityTest {

    private static ScanSettingActivity openFromCamera() {
        // The camera screen is built without camera permission; only its settings button is used.
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class).setup().get();
        camera.findViewById(R.id.iv_setting).performClick();
        // The settings screen must be started for a result with its REQUEST_CODE. That same intent
        // then builds it.
        ShadowActivity.IntentForResult opened = shadowOf(camera).getNextStartedActivityForResult();
        assertEquals(ScanSettingActivity.REQUEST_CODE, opened.requestCode);
        return Robolectric.buildActivity(ScanSettingActivity.class, opened.intent).setup().get();
    }

    private static void pick(ScanSettingActivity activity, int row) {
        activity.getBinding().modeAnchor.performClick();
        Application app = RuntimeEnvironment.getApplication();
        PopupWindow popup = shadowOf(app).getLatestPopupWindow();
        RecyclerView rows = popup.getContentView().findViewById(R.id.pop_filter_type_content);
        rows.measure(0, 0);
        // Layout makes the rows exist so the chosen one can be clicked.
        rows.layout(0, 0, 400, 400);
        rows.findViewHolderForAdapterPosition(row).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(popup.isShowing());
    }

    @Test
    public void chosenCropModeIsShownAndKept() {
        ScanSettingActivity activity = openFromCamera();
        assertEquals(activity.getString(R.string.scan_crop_mode_off), activity.getBinding().modeText.getText().toString());

        pick(activity, 2);
        assertEquals(activity.getString(R.string.scan_crop_mode_manual), activity.getBinding().modeText.getText().toString());
        assertEquals(2, activity.scanMode);
        // Each default passed to getInt differs from the expected value. A missing key therefore
        // fails instead of passing by default: type 2 against default 0, enabled 1 against default
        // 0.
        assertEquals(2, AppPrefs.getInt(activity, 0, AppPrefs.KEY_MODE_TYPE));
        assertEquals(1, AppPrefs.getInt(activity, 0, AppPrefs.KEY_MODE_ENABLED));

        // Back to "no crop": the crop is switched off and the kind is kept for next time.
        pick(activity, 0);
        assertEquals(0, activity.scanMode);
        // Enabled now reads 0 against a default of 1, while the type stays 2.
        assertEquals(0, AppPrefs.getInt(activity, 1, AppPrefs.KEY_MODE_ENABLED));
        assertEquals(2, AppPrefs.getInt(activity, 0, AppPrefs.KEY_MODE_TYPE));

        // A new settings screen starts from the kept choice.
        activity.finish();
        // Built with no intent, the new screen reads the stored values: enabled 0 gives scanMode 0
        // even though the kept type is 2.
        ScanSettingActivity again = Robolectric.buildActivity(ScanSettingActivity.class).setup().get();
        assertEquals(0, again.scanMode);
    }
}
