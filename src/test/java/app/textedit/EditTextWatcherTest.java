/*
 * Checks that EditNoteActivity's undo history records a same-text replacement only when no
 * composing span covers it. Appending "Hi" records one entry. Replacing "H" with "H" under a span
 * flagged SPAN_COMPOSING adds nothing. Once that span is removed, the same replacement adds a
 * second entry.
 */
package app.textedit;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.UnderlineSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.textedit.CustomEditText;

@RunWith(RobolectricTestRunner.class)
public class EditTextWatcherTest {

    /**
     * The intent has no extras; the activity is built and taken through setup.
     */
    private static EditNoteActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditNoteActivity.class);
        return Robolectric.buildActivity(EditNoteActivity.class, intent).setup().get();
    }

    @Test
    public void sameTextIsRecordedOnlyWhenNoImeIsComposingIt() {
        EditNoteActivity activity = open();
        CustomEditText body = activity.binding.contentEdit;
        body.append("Hi");
        assertEquals(1, activity.editHistory.getUndoStack().size());

        Editable text = body.getText();
        // SPAN_COMPOSING is the flag Android puts on the region an input method is still
        // composing; here it covers all of "Hi".
        text.setSpan(new UnderlineSpan(), 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE | Spanned.SPAN_COMPOSING);
        text.replace(0, 1, "H");
        assertEquals(1, activity.editHistory.getUndoStack().size());

        // Removing every underline span clears the composing mark.
        for (UnderlineSpan span : text.getSpans(0, text.length(), UnderlineSpan.class)) text.removeSpan(span);
        // This is the same identical replacement, now made with no composing span, so it is
        // recorded.
        text.replace(0, 1, "H");
        assertEquals(2, activity.editHistory.getUndoStack().size());
    }
}
