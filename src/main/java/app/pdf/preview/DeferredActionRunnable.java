package app.pdf.preview;

import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import app.support.PasswordDialogController;
import app.pdfviewer.DialogCallbackBase;

public final class DeferredActionRunnable extends DialogCallbackBase {
    public final int kind4;
    public final Object target;

    public DeferredActionRunnable(Object target, int kind4) {
        super(8);
        this.kind4 = kind4;
        this.target = target;
    }

    @Override
    public final void onCancel() {
        // kind 0 targets the preview activity, any other kind the password dialog
        switch (this.kind4) {
            case 0:
                ((PDFPreviewActivity) this.target).onDismissAction.invoke();
                return;
            default:
                ((PasswordDialogController) this.target).getRetryRunnable().invoke();
                return;
        }
    }
}
