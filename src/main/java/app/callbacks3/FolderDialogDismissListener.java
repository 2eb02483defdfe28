package app.callbacks3;

import android.content.DialogInterface;

import java.io.File;

import app.analytics2.ConfigManager;
import app.analytics2.Event;
import app.analytics2.TrackingHelper;
import app.pdfviewer.DialogCallbackBase;
import ads.request.StringDecoder;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils2;

/**
 * Reports the new folder when the folder name dialog closes and the folder exists.
 */
public final class FolderDialogDismissListener extends DialogCallbackBase {

    public final PdfReaderHomeActivity activity;
    public final String folderName;

    public FolderDialogDismissListener(PdfReaderHomeActivity activity, String folderName) {
        super(5);
        this.activity = activity;
        this.folderName = folderName;
    }

    @Override
    public void onDialogDismissed(DialogInterface dialogInterface) {
        PdfReaderHomeActivity activity = this.activity;
        File fileI = FileUtils2.resolve(FileUtils2.getDocumentsDir(), activity.folderNameDialog.currentName());
        if (fileI != null && fileI.isDirectory()) {
            TrackingHelper.logInternal(activity, StringDecoder.decode("", ""), StringDecoder.decode("", ""), folderName);
            TrackingHelper.trackDeepLink(activity, StringDecoder.decode("", ""));
            ConfigManager.report(activity, Event.FolderCreated.INSTANCE);
        }
        super.onDialogDismissed(dialogInterface);
    }
}
