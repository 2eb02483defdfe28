/*
 * Opens EditNoteActivity and checks through MainBannerAdController that its banner request was
 * made, answered, and left no view behind.
 */
package ads.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity;

@RunWith(RobolectricTestRunner.class)
public class NoteBannerTest {

    /** The note editor asks for its banner on resume (BannerLifecycleObserver2); the chain answers no fill and the banner stays hidden. */
    @Test
    public void noteEditorAsksForItsBannerAndNoFillKeepsItHidden() {
        // The controller is a singleton; clearing it lets the editor create the one that
        // getInstance then returns.
        MainBannerAdController.instance = null;
        EditNoteActivity activity = Robolectric.buildActivity(EditNoteActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        MainBannerAdController controller = MainBannerAdController.getInstance();
        // A listener shows that the request was made; loaded shows that it was answered.
        assertNotNull(controller.listener);
        assertTrue(controller.loaded);
        assertEquals(0, activity.getBinding().adContainer.getChildCount());
        // Both the child count and the visibility are checked, because an empty container could
        // still be left visible.
        assertEquals(View.GONE, activity.getBinding().adContainer.getVisibility());
    }
}
