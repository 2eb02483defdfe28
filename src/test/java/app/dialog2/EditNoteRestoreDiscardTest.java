/*
 * Shows the note restore dialog with a trash action that records its call. It then checks that
 * tapping the discard view runs the action and dismisses the dialog.
 */
package app.dialog2;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import pdf.reader.pdfviewer.pdfeditor.R;

@RunWith(RobolectricTestRunner.class)
public class EditNoteRestoreDiscardTest {

    /** The note draft prompt's discard runs its trash step and closes it (ViewActionListener kind 9). */
    @Test
    public void discardRunsTheTrashStepAndCloses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EditNoteRestoreDialog dialog = new EditNoteRestoreDialog(activity);
        // A one-element array lets the lambda set the flag. The lambda returns null to satisfy its
        // return type.
        boolean[] trashed = {false};
        dialog.trashAction = () -> { trashed[0] = true; return null; };
        dialog.show();
        ShadowLooper.idleMainLooper();

        dialog.findViewById(R.id.dia_second_tips_cancle).performClick();

        assertTrue(trashed[0]);
        // The dialog must be closed straight after the click, with no looper idle.
        assertFalse(dialog.isShowing());
    }
}
