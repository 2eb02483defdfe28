/*
 * Checks that WidgetLandingActivity, opened with a pinned-shortcut intent, passes the intent's
 * action and "path" extra on to PdfReaderHomeActivity and then finishes itself.
 */
package pdf.reader.pdfviewer.pdfeditor.feature.app_widget.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class WidgetLandingActivityTest {
    @Test
    public void pinnedShortcutIntentIsHandedToHomeWithItsExtras() {
        Intent shortcut = new Intent(RuntimeEnvironment.getApplication(), WidgetLandingActivity.class)
                .setAction("shortcut")
                .putExtra("path", "/sdcard/Download/a.pdf");

        // setup() runs create, start and resume, so the hand-off must already have happened when
        // the next started intent is read right after.
        WidgetLandingActivity landing = Robolectric.buildActivity(WidgetLandingActivity.class, shortcut).setup().get();

        Intent next = shadowOf(landing).getNextStartedActivity();
        assertEquals(PdfReaderHomeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("shortcut", next.getAction());
        assertEquals("/sdcard/Download/a.pdf", next.getStringExtra("path"));
        assertTrue(landing.isFinishing());
    }
}
