/*
 * Checks that TextChangeCommand moves a CustomEditText between two TextSnapshots through an apply
 * callback. Undo applies the first snapshot and redo applies the second. The programmatic-change
 * flag must be clear afterwards, even when the callback throws.
 */
package text.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import android.text.Editable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kotlin.Unit;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.textedit.CustomEditText;

@RunWith(RobolectricTestRunner.class)
public class TextChangeCommandTest {

    /**
     * Wraps a string as the Editable that TextSnapshot takes.
     */
    private static Editable text(String s) {
        return Editable.Factory.getInstance().newEditable(s);
    }

    @Test
    public void undoPutsBackTheTextAndRedoReappliesItWithTheSelectionClamped() {
        CustomEditText edit = new CustomEditText(RuntimeEnvironment.getApplication());
        edit.setText("hello world");
        TextChangeCommand command = new TextChangeCommand(edit,
                new TextSnapshot(text("hello"), 5),
                new TextSnapshot(text("hello world"), 20, 30),
                e -> {
                    // The text is set only while the command holds the flag up around the
                    // callback; otherwise the text assertions below fail.
                    if (edit.isProgrammaticTextChange()) edit.setText(e);
                    return Unit.INSTANCE;
                });

        command.undo();
        assertEquals("hello", edit.getText().toString());
        assertEquals(5, edit.getSelectionStart());

        command.redo();
        assertEquals("hello world", edit.getText().toString());
        assertEquals(11, edit.getSelectionStart());
        assertEquals(11, edit.getSelectionEnd());
        assertFalse(edit.isProgrammaticTextChange());
    }

    @Test
    public void programmaticFlagIsClearedWhenApplyingFails() {
        CustomEditText edit = new CustomEditText(RuntimeEnvironment.getApplication());
        TextChangeCommand command = new TextChangeCommand(edit,
                new TextSnapshot(text(""), 0), new TextSnapshot(text("x"), 1),
                e -> {
                    // A failing apply shows that the command still clears the flag when the
                    // callback throws.
                    throw new IllegalStateException("apply failed");
                });
        try {
            command.redo();
            // Reached only if redo does not pass the exception on.
            fail();
        } catch (IllegalStateException expected) {
            assertFalse(edit.isProgrammaticTextChange());
        }
    }
}
