/*
 * Checks that opening EditNoteActivity with no stored draft ends the loading state, focuses the
 * empty body editor and leaves the footer hidden.
 */
package app.callbacks3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity;

@RunWith(RobolectricTestRunner.class)
public class CheckShowDraftContinuationTest {

    /** Opening the editor runs the draft check; with no draft kept the body takes focus, no notice shows. */
    @Test
    public void openingTheEditorWithNoDraftFocusesTheBody() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditNoteActivity.class);
        EditNoteActivity activity = Robolectric.buildActivity(EditNoteActivity.class, intent).setup().get();
        // Idling runs the pending main-looper work, so the draft check has finished before loading
        // state, focus and footer are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(activity.getLoadingState().getValue());
        assertTrue(activity.binding.contentEdit.hasFocus());
        assertEquals(View.GONE, activity.binding.footerView.getVisibility());
        // The body stays empty because no draft text was restored into it.
        assertTrue(activity.binding.contentEdit.getText().toString().isEmpty());
    }
}
