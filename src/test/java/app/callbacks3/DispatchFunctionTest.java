/*
 * Checks in Robolectric that clicking the cancel button of a shown SecurityQuestionDialog2
 * dismisses it. The main looper is drained after show and again after the click, so posted work
 * runs before each isShowing check.
 */
package app.callbacks3;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.binding.DialogPasswordBinding;
import app.dialog2.SecurityQuestionDialog2;

@RunWith(RobolectricTestRunner.class)
public class DispatchFunctionTest {

    /** The security question's cancel button runs DispatchFunction kind 3: the dialog closes. */
    @Test
    public void securityQuestionCancelClosesTheDialog() {
        Activity activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        // The theme is applied before the dialog is created, so the dialog inflates its views
        // against an AppCompat theme.
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        SecurityQuestionDialog2 dialog = new SecurityQuestionDialog2(activity, "q", "test", null);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(dialog.isShowing());
        ((DialogPasswordBinding) dialog.getBinding()).cancelButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }
}
