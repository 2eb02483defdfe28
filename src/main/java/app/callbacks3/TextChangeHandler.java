/*
 * Adapts a four-argument text-change callback to the note editor. The boxed start, before and
 * count are unboxed and forwarded with the editor's EditText, but only while the note is editable;
 * the text argument itself is not forwarded.
 */
package app.callbacks3;

import kotlin.Unit;
import app.function.TextChangeCallback;
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity;

public final class TextChangeHandler implements TextChangeCallback {
    public final EditNoteActivity activity;

    public TextChangeHandler(EditNoteActivity activity) {
        this.activity = activity;
    }

    @Override // app.function.TextChangeCallback
    public final Object invoke(Object p1, Object p2, Object p3, Object p4) {
        CharSequence s = (CharSequence) p1;
        // Unboxing throws a NullPointerException if any of these three arguments is null.
        int start = (Integer) p2;
        int before = (Integer) p3;
        int count = (Integer) p4;
        EditNoteActivity editNoteActivity = activity;
        Unit unit = Unit.INSTANCE;
        if (editNoteActivity.isEditable()) {
            editNoteActivity.onContentChanged(editNoteActivity.getEditText(), start, before, count);
        }
        // Returns the Unit instance whether or not the edit was forwarded.
        return unit;
    }
}
