/*
 * Checks that the viewer records where the navigation bar sits: a generated PDF is opened, window
 * insets with only a right-side navigation bar are sent to its content view, and the stored bar
 * position is read back.
 */
package pdf.reader.pdfviewer.pdfeditor.pdfview;

import static org.junit.Assert.assertEquals;

import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/** The viewer hears the window's bar insets (preview.callbacks.ViewInsetsListener kind 1). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PDFPreviewInsetsTest {

    @Test
    public void aNavigationBarOnTheRightIsRememberedAsSuch() throws Exception {
        PDFPreviewActivity viewer = PDFPreviewActivityTest.open(PDFPreviewActivityTest.makePdf("insets.pdf", null, "bar")).get();
        // Insets.of takes left, top, right, bottom, so only the right edge gets 48 px.
        WindowInsetsCompat insets = new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.navigationBars(), Insets.of(0, 0, 48, 0)).build();
        ViewCompat.dispatchApplyWindowInsets(viewer.getContentView(), insets);
        // The test expects 2 for a bar on the right.
        assertEquals(2, viewer.navigationBarPosition);
    }
}
