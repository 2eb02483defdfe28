/*
 * Opens the scan settings screen directly and opens its crop-mode pop-up from the mode anchor. It
 * then checks the third row: its view type and the mode name it shows.
 */
package pdf.reader.pdfviewer.pdfeditor.scan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pdf.reader.pdfviewer.pdfeditor.R;

/** The crop-mode drop-down's rows are item_pop_filter_type rows bound by MultiActionCallback kind 4, each naming its mode. */
@RunWith(RobolectricTestRunner.class)
public class ScanOptionRowsTest {
    @Test
    public void cropModeRowsNameTheModes() {
        ScanSettingActivity activity = Robolectric.buildActivity(ScanSettingActivity.class).setup().get();
        activity.getBinding().modeAnchor.performClick();
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        RecyclerView rows = popup.getContentView().findViewById(R.id.pop_filter_type_content);
        // Measuring and laying out the list makes it create its rows. Without that,
        // findViewHolderForAdapterPosition finds no holder; 400x400 must hold at least three rows.
        rows.measure(0, 0);
        rows.layout(0, 0, 400, 400);
        // Position 2 is the manual mode, the same row that ScanSettingActivityTest picks to set
        // mode 2.
        View row = rows.findViewHolderForAdapterPosition(2).itemView;
        assertTrue(row instanceof FrameLayout);
        assertEquals(activity.getString(R.string.scan_crop_mode_manual), ((TextView) row.findViewById(R.id.textView)).getText().toString());
    }
}
