package app.pdf.preview;

import java.util.ArrayList;
import java.util.Iterator;

import app.analytics2.TrackingHelper;
import ads.request.StringDecoder.AdHelpers;
import decrypt.FileEntry;
import app.data.PdfHelper;

import pdf.reader.pdfviewer.pdfeditor.decrypt.DecryptTask;
import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import pdf.reader.pdfviewer.pdfeditor.ui.act.MergePdfChooserActivity;

public final class MergeResultCallback implements DecryptTask.DecryptListener {
    public final MergeActionCallback mHost;

    public MergeResultCallback(MergeActionCallback m) {
        this.mHost = m;
    }

    @Override
    public final void onDecrypted(ArrayList files) {
        ArrayList list = new ArrayList<>();
        Iterator<FileEntry> iterator = files.iterator();
        while (iterator.hasNext()) {
            list.add(PdfHelper.toPreviewItem(iterator.next()));
        }
        MergeActionCallback callback = mHost;
        PDFPreviewActivity m = callback.previewActivity;
        String outputPath = callback.outputPath;
        TrackingHelper.logInternal(m, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), outputPath);
        String password = m.password;
        if (password == null || password.isEmpty()) {
            MergePdfChooserActivity.Companion.startWithList(m, list, outputPath);
        } else {
            String password2 = m.password;
            MergePdfChooserActivity.Companion.startMergeWithPassword(m, list, outputPath, password2);
        }
    }
}
