/*
 * Shows the content edit dialog under the app's theme and checks that its bottom space is set to
 * the colour palette's measured height.
 */
package app.dialog2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ContentEditDialogSpaceTest {
    @Test
    public void bottomSpaceIsAsTallAsThePalette() {
        ContentEditDialog dialog = new ContentEditDialog(new android.view.ContextThemeWrapper(RuntimeEnvironment.getApplication(), pdf.reader.pdfviewer.pdfeditor.R.style.AppTheme)); // the app's theme, as its viewer has it
        dialog.show();
        // Idling lets layout run, so the palette has a measured height to compare against.
        shadowOf(Looper.getMainLooper()).idle();
        View palette = dialog.getBinding().colorPalette;
        View space = dialog.getBinding().bottomSpace;
        assertEquals(palette.getMeasuredHeight(), space.getLayoutParams().height);
    }
}
