package app.callbacks3;

import android.text.style.ForegroundColorSpan;

import app.function.NoArgFunction;
import kotlin.Unit;
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity;

public final class EditNoteColorTask implements NoArgFunction {
    public final EditNoteActivity activity;
    public final int color;

    public EditNoteColorTask(EditNoteActivity getCurrentWord, int preBackDayOr) {
        this.activity = getCurrentWord;
        this.color = preBackDayOr;
    }

    @Override // app.function.NoArgFunction
    public final Object invoke() {
        EditNoteActivity.Companion companion = EditNoteActivity.Companion;
        EditNoteActivity this$0 = activity;
        this$0.getEditText().applySpan(this$0.selectionStart, this$0.selectionEnd, new ForegroundColorSpan(color));
        return Unit.INSTANCE;
    }
}
