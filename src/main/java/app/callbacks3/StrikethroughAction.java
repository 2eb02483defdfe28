package app.callbacks3;

import android.text.style.StrikethroughSpan;

import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.textedit.CustomEditText;

public final class StrikethroughAction implements kotlin.jvm.functions.Function0 {

    public final EditNoteActivity activity;
    public final boolean strikethrough;

    public StrikethroughAction(EditNoteActivity activity, boolean strikethrough) {
        this.activity = activity;
        this.strikethrough = strikethrough;
    }

    @Override
    public final Object invoke() {
        EditNoteActivity noteActivity = activity;
        EditNoteActivity.Companion companion = EditNoteActivity.Companion;
        CustomEditText editText = noteActivity.getEditText();
        if (strikethrough) {
            editText.applySpan(noteActivity.selectionStart, noteActivity.selectionEnd, new StrikethroughSpan());
        } else {
            editText.removeSpans(noteActivity.selectionStart, noteActivity.selectionEnd, StrikethroughSpan.class);
        }
        return kotlin.Unit.INSTANCE;
    }
}
