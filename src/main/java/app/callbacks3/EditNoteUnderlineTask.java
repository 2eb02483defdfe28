package app.callbacks3;

import android.text.style.UnderlineSpan;

import app.function.NoArgFunction;
import kotlin.Unit;
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.textedit.CustomEditText;

public final class EditNoteUnderlineTask implements NoArgFunction {
    public final EditNoteActivity activity;
    public final boolean flag;

    public EditNoteUnderlineTask(EditNoteActivity getCurrentWord, boolean startWithMatch) {
        this.activity = getCurrentWord;
        this.flag = startWithMatch;
    }

    @Override // app.function.NoArgFunction
    public final Object invoke() {
        EditNoteActivity.Companion companion = EditNoteActivity.Companion;
        EditNoteActivity this$0 = activity;
        CustomEditText textEditCtrl = this$0.getEditText();
        if (flag) {
            textEditCtrl.applySpan(this$0.selectionStart, this$0.selectionEnd, new UnderlineSpan());
        } else {
            textEditCtrl.removeSpans(this$0.selectionStart, this$0.selectionEnd, UnderlineSpan.class);
        }
        return Unit.INSTANCE;
    }
}
