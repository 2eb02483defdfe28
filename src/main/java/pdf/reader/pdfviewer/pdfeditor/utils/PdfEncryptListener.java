package pdf.reader.pdfviewer.pdfeditor.utils;

import java.util.concurrent.atomic.AtomicBoolean;

import app.support.FileSaveListener;

/** The listener ZjPDFCore.createPdf is handed for a copy of a locked file (callbacks2.BackgroundTask kind 4): whether it was cancelled, and who hears of the copy. */
public final class PdfEncryptListener {
    public final AtomicBoolean canceled;
    public final FileSaveListener listener;

    public PdfEncryptListener(AtomicBoolean canceled, FileSaveListener listener) {
        this.canceled = canceled;
        this.listener = listener;
    }
}
