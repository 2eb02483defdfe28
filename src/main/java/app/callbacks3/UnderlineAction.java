package app.callbacks3;

import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.textedit.CustomEditText;

public final class UnderlineAction implements kotlin.jvm.functions.Function0 {

    public final EditNoteActivity activity;
    public final boolean enabled;

    public UnderlineAction(EditNoteActivity activity, boolean enabled) {
        this.activity = activity;
        this.enabled = enabled;
    }

    @Override
    public final Object invoke() {
        EditNoteActivity noteActivity = activity;
        EditNoteActivity.Companion companion = EditNoteActivity.Companion;
        CustomEditText editText = noteActivity.getEditText();
        if (enabled) {
            editText.applyStyle(noteActivity.selectionStart, noteActivity.selectionEnd, null, Boolean.TRUE);
        } else {
            editText.applyStyle(noteActivity.selectionStart, noteActivity.selectionEnd, null, Boolean.FALSE);
        }
        return kotlin.Unit.INSTANCE;
    }
}
