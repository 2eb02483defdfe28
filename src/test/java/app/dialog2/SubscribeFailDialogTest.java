/*
 * Shows SubscribeFailDialog and calls a BackKeyDismissListener bound to it directly. A volume key
 * is not consumed and leaves the dialog open, while the back key is consumed and dismisses it.
 * After the dialog is shown again, its OK button closes it too.
 */
package app.dialog2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import pdf.reader.pdfviewer.pdfeditor.R;

@RunWith(RobolectricTestRunner.class)
public class SubscribeFailDialogTest {

    /** Only the back key closes the purchase-failed sheet from the keyboard; its OK button closes it too. */
    @Test
    public void backKeyAndOkCloseOtherKeysDoNot() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SubscribeFailDialog dialog = new SubscribeFailDialog(activity);
        dialog.show();
        ShadowLooper.idleMainLooper();
        // The listener is called directly rather than set on the dialog, so the test checks only
        // its onKey result and its effect.
        BackKeyDismissListener keys = new BackKeyDismissListener(dialog);

        assertFalse(keys.onKey(dialog, KeyEvent.KEYCODE_VOLUME_UP, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertTrue(dialog.isShowing());
        // True means the back key was consumed.
        assertTrue(keys.onKey(dialog, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertFalse(dialog.isShowing());

        dialog.show();
        ShadowLooper.idleMainLooper();
        dialog.findViewById(R.id.operate_ok).performClick();
        assertFalse(dialog.isShowing());
    }
}
