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

    public ProgressOrColorTask(int value, int kind, Object target) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override // app.function.NoArgFunction
    public final Object invoke() {
        int value = this.value;
        switch (this.kind) {
            case 0:
                EditNoteActivity.Companion companion = EditNoteActivity.Companion;
                EditNoteActivity this$0 = (EditNoteActivity) target;
                this$0.getEditText().applySpan(this$0.selectionStart, this$0.selectionEnd, new ForegroundColorSpan(value));
                return Unit.INSTANCE;
            default:
                MergePdfActivity mergePdfActivity = ((MergePdfManager) target).activity;
                if (mergePdfActivity != null) {
                    mergePdfActivity.updateProgress(value > 0 ? value - 1 : value, 100);
                }
                return Unit.INSTANCE;
        }
    }
}
