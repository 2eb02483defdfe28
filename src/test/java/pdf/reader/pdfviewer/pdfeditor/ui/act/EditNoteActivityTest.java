package pdf.reader.pdfviewer.pdfeditor.ui.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Looper;
import android.text.Editable;
import android.text.style.StyleSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.callbacks3.EditNoteSelectionHandler;
import app.callbacks3.EditTextFocusRunnable;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.textedit.CustomEditText;

@RunWith(RobolectricTestRunner.class)
public class EditNoteActivityTest {

    private static boolean boldAt(Editable text, int index) {
        return styleAt(text, index, Typeface.BOLD);
    }

    private static boolean styleAt(Editable text, int index, int style) {
        for (StyleSpan span : text.getSpans(index, index + 1, StyleSpan.class)) {
            if (span.getStyle() == style
                    && text.getSpanStart(span) <= index && text.getSpanEnd(span) > index) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void typedTextShowsAndBoldOnASelectionSetsBoldThereOnly() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditNoteActivity.class);
        EditNoteActivity activity = Robolectric.buildActivity(EditNoteActivity.class, intent).setup().get();
        CustomEditText body = activity.binding.contentEdit;

        body.append("Hello world");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Hello world", body.getText().toString());
        assertTrue(activity.editEventLogged); // the first edit's event (EditNoteDelayedTask kind 0)
        assertEquals(1, activity.editHistory.getUndoStack().size());
        assertTrue(activity.binding.undoButton.isEnabled());
        assertFalse(activity.binding.redoButton.isEnabled());

        body.setSelection(0, 5);
        activity.binding.boldButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Editable text = body.getText();
        for (int i = 0; i < 5; i++) assertTrue(boldAt(text, i));
        for (int i = 5; i < text.length(); i++) assertFalse(boldAt(text, i));
        assertEquals(2, activity.editHistory.getUndoStack().size());

        assertTrue(activity.binding.boldButton.isSelected());

        // Italic on another selection, through the italic button, styles that selection only.
        body.setSelection(6, 11);
        activity.binding.italicButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = 0; i < 6; i++) assertFalse(styleAt(body.getText(), i, Typeface.ITALIC));
        for (int i = 6; i < 11; i++) assertTrue(styleAt(body.getText(), i, Typeface.ITALIC));
        assertTrue(activity.binding.italicButton.isSelected());
        assertEquals(3, activity.editHistory.getUndoStack().size());

        // The recorded bold step takes itself back.
        activity.editHistory.getUndoStack().get(1).undo();
        assertFalse(boldAt(body.getText(), 0));
        assertEquals("Hello world", body.getText().toString());
    }

    @Test
    public void focusingTheBodyHidesTheFormatPanelUnlessEditingIsLocked() {
        EditNoteActivity activity = Robolectric.buildActivity(EditNoteActivity.class).setup().get();
        activity.binding.stylePanel.show();
        activity.binding.titleEdit.requestFocus();
        activity.binding.contentEdit.requestFocus();
        assertFalse(activity.binding.stylePanel.isShowing());

        activity.editingLocked = true;
        activity.binding.stylePanel.show();
        activity.binding.titleEdit.requestFocus();
        activity.binding.contentEdit.requestFocus();
        assertTrue(activity.binding.stylePanel.isShowing());
    }

    @Test
    public void undoButtonTakesBackTheLastEditAndOffersRedo() {
        EditNoteActivity activity = Robolectric.buildActivity(EditNoteActivity.class).setup().get();
        CustomEditText body = activity.binding.contentEdit;
        body.append("Hello");
        shadowOf(Looper.getMainLooper()).idle();
        body.append(" world");
        shadowOf(Looper.getMainLooper()).idle();

        activity.binding.undoButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Hello", body.getText().toString());
        assertEquals(1, activity.editHistory.getRedoStack().size());
        assertTrue(activity.binding.redoButton.isEnabled());

        // Redo puts the undone edit back and can itself be undone.
        activity.binding.redoButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Hello world", body.getText().toString());
        assertFalse(activity.binding.redoButton.isEnabled());
        activity.binding.undoButton.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Hello", body.getText().toString());

        // A new edit clears redo.
        body.append("!");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.editHistory.getRedoStack().isEmpty());
        assertFalse(activity.binding.redoButton.isEnabled());

        for (int i = 0; i < 3; i++) activity.binding.undoButton.performClick(); // the third finds nothing
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("", body.getText().toString());
        assertFalse(activity.binding.undoButton.isEnabled());
        assertFalse(activity.binding.saveButton.isEnabled());
    }

    @Test
    public void selectionRestoreFocusesClampsAndHoldsCursorMovesMeanwhile() {
        EditNoteActivity activity = Robolectric.buildActivity(EditNoteActivity.class).setup().get();
        CustomEditText body = activity.binding.contentEdit;
        body.append("Hello world");
        shadowOf(Looper.getMainLooper()).idle();
        activity.selectionRestorePending = true;

        // While a restore is pending a cursor move is not recorded.
        new EditNoteSelectionHandler(activity).invoke(3, 3);
        assertEquals(11, activity.selectionStart);

        new EditTextFocusRunnable(activity, body, 6, 40).run();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(body.hasFocus());
        assertEquals(6, body.getSelectionStart());
        assertEquals(11, body.getSelectionEnd()); // end clamped to the text
        assertFalse(activity.selectionRestorePending);
    }
}
