/*
 * Shows SecurityQuestionDialog2 on an AppCompat activity with a saved answer, types answers into
 * its binding, presses OK, and checks whether the dialog is showing, its wrongCount and its
 * callback results.
 */
package app.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import app.binding.DialogPasswordBinding;
import app.dialog2.SecurityQuestionDialog2;
import app.model2.PreviewSettings;
import app.support.UserPrefs;

@RunWith(RobolectricTestRunner.class)
public class ActionDispatcherTest {

    /** The security question's OK (kind 6): a wrong answer keeps the dialog up, the saved answer lets it go once. */
    @Test
    public void securityQuestionOkChecksTheSavedAnswer() {
        Activity activity = Robolectric.buildActivity(androidx.appcompat.app.AppCompatActivity.class).setup().get();
        activity.setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light);
        // "blue" is saved under the answer key that the dialog compares the typed text with.
        UserPrefs.getInstance(activity).putString2(PreviewSettings.KEY_ANSWER, "blue");
        ArrayList<Boolean> results = new ArrayList<>();
        SecurityQuestionDialog2 dialog = new SecurityQuestionDialog2(activity, "q", "test", results::add);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        DialogPasswordBinding binding = (DialogPasswordBinding) dialog.getBinding();
        binding.answerEdit.setText("red");
        binding.okButton.performClick();
        // A wrong answer leaves the dialog up, counts one miss and sends no result, as the single
        // result checked later shows.
        assertTrue(dialog.isShowing());
        assertEquals(1, dialog.wrongCount);
        // " blue " is accepted, so the spaces around the typed answer are dropped before it is
        // compared.
        binding.answerEdit.setText(" blue ");
        binding.okButton.performClick();
        // The main looper is idled before isShowing is read, so whatever the OK click posted has
        // run.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertEquals(1, results.size());
        assertTrue(results.get(0));
    }
}
