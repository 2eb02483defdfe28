package app.callbacks3;

import android.content.DialogInterface;

import app.recycle.SearchController;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;

public final class DismissCallback implements DialogInterface.OnDismissListener {

    public final int type;
    public final Object target;

    public DismissCallback(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (type) {
            case 0:
                ((PdfReaderHomeActivity) target).currentDialog = null;
                return;
            default:
                ((SearchController) target).callback.onDialogDismissed();
                return;
        }
    }
}
