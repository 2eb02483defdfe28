/*
 * Checks SimpleTipDialog's outside-tap handling. By default a tap on its root layout leaves it
 * open and only the OK button closes it. Calling setCanceledOnTouchOutside(true) before show makes
 * the same tap close it.
 */
package app.dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import pdf.reader.pdfviewer.pdfeditor.R;

@RunWith(RobolectricTestRunner.class)
public class SimpleTipDialogTest {

    /** A center dialog shows its texts, ignores outside taps by default and closes from its button. */
    @Test
    public void showsTextsAndClosesOnlyFromItsButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SimpleTipDialog dialog = new SimpleTipDialog(activity, "Title", "Body");
        dialog.show();
        ShadowLooper.idleMainLooper();
        // The body text is read from the content view; the title passed in is not checked.
        assertEquals("Body", ((TextView) dialog.findViewById(R.id.content)).getText().toString());

        // Clicking rootLayout is how these tests make an outside tap; with the default setting it
        // is ignored.
        dialog.rootLayout.performClick();
        assertTrue(dialog.isShowing());

        dialog.findViewById(R.id.operate_ok).performClick();
        assertFalse(dialog.isShowing());
    }

    /** An explicit setCanceledOnTouchOutside(true) wins over the default: an outside tap closes. */
    @Test
    public void explicitCancelOnTouchOutsideClosesOnOutsideTap() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SimpleTipDialog dialog = new SimpleTipDialog(activity, "Title", "Body");
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
        ShadowLooper.idleMainLooper();

        dialog.rootLayout.performClick();
        // The same root click that the first test ignores now dismisses the dialog at once, with
        // no looper idle needed.
        assertFalse(dialog.isShowing());
    }
}
