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
        String str = PdfSearchActivity.TAG;
        BaseActivity baseActivity = this.activity;
        baseActivity.getClass();
        int ordinal = this.actionType.ordinal();
        String str2 = this.path;
        if (ordinal == 0) {
            baseActivity.openDocumentPicker(str2);
        } else if (ordinal != 1) {
            if (ordinal == 2) {
                baseActivity.openFilePicker(str2, this.title, this.extra);
            }
        } else {
            baseActivity.openImagePicker(str2);
        }
        return null;
    }

    public SearchActionInvoker(PdfSearchActivity pdfSearchActivity, ActionType actionType, String str, String str2, String str3) {
        this.activity = pdfSearchActivity;
        this.actionType = actionType;
        this.path = str;
        this.title = str2;
        this.extra = str3;
    }
}
