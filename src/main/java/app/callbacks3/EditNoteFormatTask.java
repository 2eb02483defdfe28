package app.callbacks3;

import app.function.NoArgFunction;
import kotlin.Unit;
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.myview.textedit.CustomEditText;

public final class EditNoteFormatTask implements NoArgFunction {
    public final EditNoteActivity activity;
    public final boolean flag;

    public EditNoteFormatTask(EditNoteActivity getCurrentWord, boolean startWithMatch) {
        this.activity = getCurrentWord;
        this.flag = startWithMatch;
    }

    @Override // app.function.NoArgFunction
    public final Object invoke() {
        EditNoteActivity.Companion companion = EditNoteActivity.Companion;
        EditNoteActivity this$0 = activity;
        CustomEditText textEditCtrl = this$0.getEditText();
        boolean enable = flag;
        int start = this$0.selectionStart;
        int end = this$0.selectionEnd;
        if (enable) {
            textEditCtrl.applyStyle(start, end, Boolean.TRUE, null);
        } else {
            textEditCtrl.applyStyle(start, end, Boolean.FALSE, null);
        }
        return Unit.INSTANCE;
    }
}
