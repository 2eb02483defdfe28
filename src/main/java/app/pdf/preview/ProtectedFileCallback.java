package app.pdf.preview;

import java.util.ArrayList;

import app.analytics2.TrackingHelper;
import ui.callbacks.CallbackAdapter;
import decrypt.FileEntry;
import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import app.pdffiles.FileItem;
import app.insets.PermissionExtKt;
import result.ResultCallback;
import ads.request.AdHelpers;

public final class ProtectedFileCallback implements ResultCallback {
    public final PDFPreviewActivity previewActivity;
    public final boolean showWarning;
    public final boolean exportAll;
    public final FileItem pdfFile;

    public ProtectedFileCallback(PDFPreviewActivity activity, boolean showWarning, boolean exportAll, FileItem file) {
        this.previewActivity = activity;
        this.showWarning = showWarning;
        this.exportAll = exportAll;
        this.pdfFile = file;
    }

    @Override
    public final void onResult(Object permissionGranted) {
        PDFPreviewActivity activity = this.previewActivity;
        if (PermissionExtKt.hasReadMediaPermission(activity)) {
            if (!this.showWarning) {
                TrackingHelper.logIfValid(activity, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""));
            }
            if (this.exportAll) {
                ArrayList<FileEntry> entries = new ArrayList();
                entries.add(new FileEntry(activity.rootPath, this.pdfFile));
                ArrayList sourceFiles = new ArrayList();
                sourceFiles.add(AdHelpers.copyInfo(this.pdfFile));
                activity.decryptTask = new DecryptTask(activity, sourceFiles, new CallbackAdapter(6, this, this.pdfFile));
                activity.decryptTask.execute(entries);
            } else {
                activity.exporter.exportFile(this.pdfFile, "", activity.outputFolder);
            }
            return;
        }
        activity.errorMessage = AdHelpers.decodeString("", "");
        try {
            activity.errorListener.onError(AdHelpers.decodeString("", ""));
        } catch (Exception ex) {
            ex.printStackTrace();
            activity.errorMessage = "";
        }
    }
}
