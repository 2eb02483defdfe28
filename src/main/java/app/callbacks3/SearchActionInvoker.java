package app.callbacks3;

import app.cache.ActionType;
import app.ui3.BaseActivity;
import app.function.NoArgFunction;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfSearchActivity;

public final class SearchActionInvoker implements NoArgFunction {
    public final PdfSearchActivity activity;
    public final ActionType actionType;
    public final String path;
    public final String title;
    public final String extra;

    public final Object invoke() {
        String tag = PdfSearchActivity.TAG;
        BaseActivity baseActivity = this.activity;
        baseActivity.getClass();
        int ordinal = this.actionType.ordinal();
        String path = this.path;
        if (ordinal == 0) {
            baseActivity.openDocumentPicker(path);
        } else if (ordinal != 1) {
            if (ordinal == 2) {
                baseActivity.openFilePicker(path, this.title, this.extra);
            }
        } else {
            baseActivity.openImagePicker(path);
        }
        return null;
    }

    public SearchActionInvoker(PdfSearchActivity pdfSearchActivity, ActionType actionType, String path, String title, String extra) {
        this.activity = pdfSearchActivity;
        this.actionType = actionType;
        this.path = path;
        this.title = title;
        this.extra = extra;
    }
}
