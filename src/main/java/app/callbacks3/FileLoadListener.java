package app.callbacks3;

import app.pdffiles.FileItem;
import app.pdffiles.PdfRepository;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;

public final class FileLoadListener implements PdfRepository.ItemCallback {
    public final PdfReaderHomeActivity activity;
    public final FileItem fallbackFile;

    public FileLoadListener(PdfReaderHomeActivity pdfReaderHomeActivity, FileItem fileItem) {
        this.activity = pdfReaderHomeActivity;
        this.fallbackFile = fileItem;
    }

    @Override
    public final void onLoaded(FileItem fileItem) {
        FileItem fileItemToDispatch = fileItem;
        if (fileItemToDispatch == null) {
            fileItemToDispatch = fallbackFile;
        }
        boolean coldStart = PdfReaderHomeActivity.coldStart;
        PdfReaderHomeActivity pdfReaderHomeActivity = this.activity;
        pdfReaderHomeActivity.loadingFile = false;
        pdfReaderHomeActivity.runOnUiThread(new DispatchRunnable2(0, pdfReaderHomeActivity, fileItemToDispatch));
    }
}
