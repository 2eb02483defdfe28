package app.pdf.preview;

import java.util.ArrayList;

import app.analytics2.TrackingHelper;
import decrypt.FileEntry;
import pdf.merge.MergeItem;
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;
import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfChooserActivity;
import app.pdffiles.FileItem;
import app.insets.PermissionExtKt;
import result.ResultCallback;
import ads.request.AdHelpers;

public final class MergeActionCallback implements ResultCallback {
    public final PDFPreviewActivity previewActivity;
    public final boolean needsDecrypt;
    public final FileItem pdfFile;
    public final String outputPath;

    public MergeActionCallback(PDFPreviewActivity activity, boolean decryptFlag, FileItem targetFile, String mergedPath) {
        this.previewActivity = activity;
        this.needsDecrypt = decryptFlag;
        this.pdfFile = targetFile;
        this.outputPath = mergedPath;
    }

    @Override
    public final void onResult(Object permissionGranted) {
        PDFPreviewActivity activity = this.previewActivity;
        if (PermissionExtKt.hasReadMediaPermission(activity)) {
            ReaderApplication.getInstance().setPasswordCallback(null);
            if (this.needsDecrypt) {
                ArrayList<FileEntry> entries = new ArrayList();
                entries.add(new FileEntry(activity.rootPath, this.pdfFile));
                ArrayList sourceFiles = new ArrayList();
                sourceFiles.add(AdHelpers.copyInfo(this.pdfFile));
                activity.decryptTask = new DecryptTask(activity, sourceFiles, new MergeResultCallback(this));
                activity.decryptTask.execute(entries);
            } else {
                TrackingHelper.logInternal(activity, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), this.outputPath);
                if (activity.outputFolder == null || activity.outputFolder.isEmpty()) {
                    MergePdfChooserActivity.Companion companion = MergePdfChooserActivity.Companion;
                    companion.start(activity, new MergeItem(AdHelpers.copyInfo(this.pdfFile), false, "", this.pdfFile.size), this.outputPath);
                } else {
                    MergePdfChooserActivity.Companion companion2 = MergePdfChooserActivity.Companion;
                    companion2.startWithItem(activity, new MergeItem(AdHelpers.copyInfo(this.pdfFile), false, "", this.pdfFile.size), this.outputPath, activity.outputFolder);
                }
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
