/*
 * Opens EditNoteActivity with a plain intent, types into the note body and then clears it, reading
 * the Save button and savedStyleReflector after each change.
 */
package app.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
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

/** The note body's text watcher (ActionHandler kind 1): Save follows the text; an emptied body keeps the cursor's style. */
@RunWith(RobolectricTestRunner.class)
public class NoteBodyChangeTest {

    @Test
    public void typingEnablesSaveAndEmptyingTheBodyKeepsTheStyle() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditNoteActivity.class);
        EditNoteActivity activity = Robolectric.buildActivity(EditNoteActivity.class, intent).setup().get();

        // append edits the field's text, so the text watcher fires just as it would for typing.
        activity.binding.contentEdit.append("Shopping list");
        // The change is idled through the main looper before the button's state is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, activity.binding.saveButton.getVisibility());
        assertTrue(activity.binding.saveButton.isEnabled());
        // With text in the body, no style has been saved yet.
        assertNull(activity.savedStyleReflector);

        // Emptying the body is the case that both disables Save and fills savedStyleReflector.
        activity.binding.contentEdit.setText("");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(activity.binding.saveButton.isEnabled());
        assertNotNull(activity.savedStyleReflector);
    }
}
