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

    public MergeResultCallback(MergeActionCallback host) {
        this.mHost = host;
    }

    @Override
    public final void onDecrypted(ArrayList files) {
        ArrayList list = new ArrayList<>();
        Iterator<FileEntry> iterator = files.iterator();
        while (iterator.hasNext()) {
            list.add(PdfHelper.toPreviewItem(iterator.next()));
        }
        MergeActionCallback callback = mHost;
        PDFPreviewActivity activity = callback.previewActivity;
        String outputPath = callback.outputPath;
        TrackingHelper.logInternal(activity, AdHelpers.decodeString("", ""), AdHelpers.decodeString("", ""), outputPath);
        String password = activity.password;
        if (password == null || password.isEmpty()) {
            MergePdfChooserActivity.Companion.startWithList(activity, list, outputPath);
        } else {
            MergePdfChooserActivity.Companion.startMergeWithPassword(activity, list, outputPath, activity.password);
        }
    }
}
