package app.pdf.preview;

import java.util.ArrayList;

import app.analytics2.TrackingHelper;
import decrypt.FileEntry;
import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask;
import pdf.reader.pdfviewer.pdfeditor.ui.act.SplitPdfActivity;
import app.data.PdfHelper;
import ads.request.StringDecoder.AdHelpers;

public final class SplitDecryptCallback implements DecryptTask.DecryptListener {
    public final SplitActionCallback parentAction;

    public SplitDecryptCallback(SplitActionCallback parent) {
        this.parentAction = parent;
    }

    @Override
    public final void onDecrypted(ArrayList decryptedFiles) {
        if (decryptedFiles.size() > 0) {
            SplitActionCallback parent = this.parentAction;
            TrackingHelper.logInternal(parent.previewActivity, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), parent.outputPath);
            if (parent.previewActivity.outputFolder != null && !parent.previewActivity.outputFolder.isEmpty()) {
                SplitPdfActivity.Companion companion = SplitPdfActivity.Companion;
                companion.start(parent.previewActivity, PdfHelper.copyWithPath(((FileEntry) decryptedFiles.get(0)).path, parent.pdfFile), parent.outputPath, parent.previewActivity.outputFolder);
            } else {
                SplitPdfActivity.Companion companion2 = SplitPdfActivity.Companion;
                companion2.start(parent.previewActivity, PdfHelper.copyWithPath(((FileEntry) decryptedFiles.get(0)).path, parent.pdfFile), parent.outputPath);
            }
        }
    }
}
