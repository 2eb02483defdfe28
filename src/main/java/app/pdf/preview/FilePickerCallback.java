package app.pdf.preview;

import java.util.ArrayList;

import pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity;
import app.pdffiles.FileItem;
import app.pdffiles.PdfRepository;
import app.layout.DeferredTask;

public final class FilePickerCallback implements PdfRepository.ListCallback {
    public final PDFPreviewActivity previewActivity;
    public final String filePath;

    public FilePickerCallback(PDFPreviewActivity activity, String path) {
        this.previewActivity = activity;
        this.filePath = path;
    }

    @Override
    public final void onLoaded(ArrayList files) {
        if (files.size() == 1) {
            this.previewActivity.mainHandler.post(new DeferredTask(6, this, this.filePath, (FileItem) files.get(0)));
        }
    }

    @Override
    public final void onError() {
    }
}
