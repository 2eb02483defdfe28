/*
 * Exercises RenameFileDialog with a recording callback. The dialog opens on the given name with
 * its error row hidden and refuses a blank name. A new name reaches the callback through either
 * the OK text or the keyboard's Done action. Characters a file name cannot hold are stripped as
 * they are typed, and cancel is reported. Both tests share one show helper, which creates a real
 * file for the dialog to rename.
 */
package app.dialog2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import app.binding.RenameBinding;
import app.dialog3.DialogCallback;

@RunWith(RobolectricTestRunner.class)
public class RenameFileDialogTest {

    /**
     * Stores the dialog passed to each callback. The dialog reports cancel through onDialogShown
     * and a submitted name through onDialogDismissed, so each writes the field named for that
     * outcome. A field stays null until its outcome happens.
     */
    static class Answers implements DialogCallback {
        DialogInterface ok;
        DialogInterface cancelled;

        @Override
        public void onDialogShown(DialogInterface dialog) {
            cancelled = dialog;
        }

        @Override
        public void onDialogDismissed(DialogInterface dialog) {
            ok = dialog;
        }
    }

    /**
     * The file is created in the activity's cache directory so the dialog has an existing current
     * file. Name, file and callback are all set before show().
     */
    static RenameFileDialog show(Answers answers) throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        File file = new File(activity.getCacheDir(), "report.pdf");
        file.createNewFile();
        RenameFileDialog dialog = new RenameFileDialog(activity);
        dialog.setInitialName("report");
        dialog.setCurrentFile(file);
        dialog.setCallback(answers);
        dialog.show();
        ShadowLooper.idleMainLooper();
        return dialog;
    }

    /** The dialog opens on the current name; a blank name is refused, a new one (OK or Done) goes to the caller. */
    @Test
    public void refusesABlankNameAndHandsANewOneToItsCaller() throws Exception {
        Answers answers = new Answers();
        RenameFileDialog dialog = show(answers);
        RenameBinding binding = dialog.getBinding();
        assertEquals("report", binding.etName.getText().toString());
        assertEquals(View.GONE, binding.wrongLl.getVisibility());

        binding.etName.setText("   ");
        binding.tvOk.performClick();
        // A name of only spaces leaves the callback uncalled and the dialog open.
        assertNull(answers.ok);
        assertTrue(dialog.isShowing());

        binding.etName.setText("summary");
        binding.tvOk.performClick();
        assertSame(dialog, answers.ok);
        assertEquals("summary", dialog.getInputText());

        // the keyboard's Done submits too (preview.callbacks.EditorActionHandler kind 2)
        answers.ok = null;
        binding.etName.setText("minutes");
        binding.etName.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertSame(dialog, answers.ok);
    }

    /** Characters a file name can't hold are dropped as they are typed; cancel goes to the caller. */
    @Test
    public void dropsCharactersAFileNameCannotHoldAndReportsCancel() throws Exception {
        Answers answers = new Answers();
        RenameFileDialog dialog = show(answers);
        dialog.getBinding().etName.setText("a/b:c*d?");
        // "a/b:c*d?" loses the slash, colon, asterisk and question mark, leaving "abcd".
        assertEquals("abcd", dialog.getInputText());

        dialog.getBinding().tvCancel.performClick();
        assertSame(dialog, answers.cancelled);
        assertNull(answers.ok);
    }
}
