/*
 * When the dialog is dismissed, sets the file record's state to 0, saves it asynchronously through
 * the shared FileScanner and then dismisses the dialog.
 */
package app.pdf.actions;

import android.content.Context;
import android.content.DialogInterface;

import app.filewatch.FileScanner;
import app.pdffiles.FileItem;
import app.pdfviewer.DialogCallbackBase;

public final class DismissRecordListener extends DialogCallbackBase {
    public final BaseFragment owner;
    public final FileItem file;

    public DismissRecordListener(BaseFragment owner, FileItem file) {
        super(5);
        this.owner = owner;
        this.file = file;
    }

    @Override
    public final void onDialogDismissed(DialogInterface dialog) {
        Context context = owner.getContext();
        // Without a context the record keeps its state and the dialog is not dismissed here.
        if (context == null) {
            return;
        }
        file.state = 0;
        FileScanner.InstanceHolder.instance.saveFileAsync(context, file);
        dialog.dismiss();
    }
}
