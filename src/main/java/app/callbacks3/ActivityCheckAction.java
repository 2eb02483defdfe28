package app.callbacks3;

import app.function.NoArgFunction;
import pdf.reader.pdfviewer.pdfeditor.ui.act.EditNoteActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.viewer.WPSPreviewActivity;

public final class ActivityCheckAction implements NoArgFunction {
    public final int kind;
    public final Object target;

    public ActivityCheckAction(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                EditNoteActivity.Companion companion = EditNoteActivity.Companion;
                EditNoteActivity activity = (EditNoteActivity) target;
                if (activity.isAlive()) {
                    activity.finishEditing();
                }
                break;
            case 1:
                WPSPreviewActivity previewActivity = (WPSPreviewActivity) target;
                if (previewActivity.isAlive()) {
                    WPSPreviewActivity.loadDocument(previewActivity);
                }
                break;
            default:
                return com.inmobi.media.A0_2.b((com.inmobi.media.A0_2) target);
        }
        return kotlin.Unit.INSTANCE;
    }
}
