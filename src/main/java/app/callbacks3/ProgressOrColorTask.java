package app.callbacks3;

import android.text.style.ForegroundColorSpan;

import app.function.NoArgFunction;
import kotlin.Unit;
import pdf.reader.pdfviewer.pdfeditor.merge.MergePdfManager;
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfActivity;

public final class ProgressOrColorTask implements NoArgFunction {
    public final int kind;
    public final int value;
    public final Object target;

    public ProgressOrColorTask(int result, int value, Object obj) {
        this.kind = value;
        this.target = obj;
        this.value = result;
    }

    @Override // app.function.NoArgFunction
    public final Object invoke() {
        int i = this.value;
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                EditNoteActivity.Companion companion = EditNoteActivity.Companion;
                EditNoteActivity this$0 = (EditNoteActivity) obj;
                this$0.getEditText().applySpan(this$0.selectionStart, this$0.selectionEnd, new ForegroundColorSpan(i));
                return Unit.INSTANCE;
            default:
                MergePdfActivity mergePdfActivity = ((MergePdfManager) obj).activity;
                if (mergePdfActivity != null) {
                    mergePdfActivity.updateProgress(i > 0 ? i - 1 : i, 100);
                }
                return Unit.INSTANCE;
        }
    }
}
