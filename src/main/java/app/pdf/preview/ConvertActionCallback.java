package app.pdf.preview;

import java.util.ArrayList;

import app.analytics2.TrackingHelper;
import decrypt.FileEntry;
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;
import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.convert.Pdf2ImagePicPreviewActivity;
import app.pdffiles.FileItem;
import result.ResultCallback;
import ads.request.AdHelpers;

public final class ConvertActionCallback implements ResultCallback {
    public final PDFPreviewActivity previewActivity;
    public final String action;
    public final boolean isColor;
    public final boolean needsDecrypt;
    public final FileItem pdfFile;

    public ConvertActionCallback(PDFPreviewActivity activity, String action, boolean color, boolean decryptFlag, FileItem file) {
        this.previewActivity = activity;
        this.action = action;
        this.isColor = color;
        this.needsDecrypt = decryptFlag;
        this.pdfFile = file;
    }

    @Override
    public final void onResult(Object permissionGranted) {
        PDFPreviewActivity activity = this.previewActivity;
        String action = this.action;
        boolean isColor = this.isColor;
        if (AdHelpers.decodeString("", "").equals(action)) {
            TrackingHelper.logIfValid(activity, AdHelpers.decodeString("", ""), isColor ? AdHelpers.decodeString("", "") : AdHelpers.decodeString("", ""));
        }
        ReaderApplication.getInstance().setPasswordCallback(null);
        if (this.needsDecrypt) {
            ArrayList<FileEntry> entries = new ArrayList();
            entries.add(new FileEntry(activity.rootPath, this.pdfFile));
            ArrayList sourceFiles = new ArrayList();
            sourceFiles.add(AdHelpers.copyInfo(this.pdfFile));
            activity.decryptTask = new DecryptTask(activity, sourceFiles, new ConvertDecryptCallback(this, this.pdfFile, isColor, action));
            activity.decryptTask.execute(entries);
            return;
        }
        int i = Pdf2ImagePicPreviewActivity.convertRequestCode;
        Pdf2ImagePicPreviewActivity.Companion.start(activity, this.pdfFile.path, isColor, action, "");
    }
}
