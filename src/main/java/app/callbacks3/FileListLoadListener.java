package app.callbacks3;

import java.util.ArrayList;

import app.pdffiles.FileItem;
import app.pdffiles.PdfRepository;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;

public final class FileListLoadListener implements PdfRepository.ListCallback {

    public final PdfReaderHomeActivity activity;
    public final FileItem fallbackFile;

    public FileListLoadListener(PdfReaderHomeActivity pdfReaderHomeActivity, FileItem fileItem) {
        this.activity = pdfReaderHomeActivity;
        this.fallbackFile = fileItem;
    }

    @Override
    public final void onLoaded(ArrayList files) {
        FileItem fileItem;
        if (!files.isEmpty()) {
            fileItem = (FileItem) files.get(0);
        } else {
            fileItem = this.fallbackFile;
        }
        boolean coldStart = PdfReaderHomeActivity.coldStart;
        PdfReaderHomeActivity pdfReaderHomeActivity = this.activity;
        pdfReaderHomeActivity.loadingFile = false;
        pdfReaderHomeActivity.runOnUiThread(new DispatchRunnable2(0, pdfReaderHomeActivity, fileItem));
    }

    @Override
    public final void onError() {
    }
}
