package app.support;

import android.content.DialogInterface;

import pdf.reader.pdfviewer.pdfeditor.utils.ImageBindListener;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
    public final ImageBindListener.DialogController callback;

    public DialogDismissListener(ImageBindListener.DialogController callback) {
        this.callback = callback;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        this.callback.getClass();
    }
}
