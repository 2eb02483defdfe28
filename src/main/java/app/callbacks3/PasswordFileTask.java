package app.callbacks3;

import java.io.File;

import app.filewatch.FileScanner;
import app.pdffiles.FileItem;
import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;

/** After a lock or unlock from the home (PasswordDialogRunnable): the file's record takes its new state and the lists hear it. */
public final class PasswordFileTask implements Runnable {
    public final PdfReaderHomeActivity activity;
    public final String path;
    public final boolean encrypted;

    public PasswordFileTask(PdfReaderHomeActivity activity, String path, boolean encrypted) {
        this.activity = activity;
        this.path = path;
        this.encrypted = encrypted;
    }

    @Override
    public void run() {
        FileScanner scanner = FileScanner.getInstance();
        FileItem record = scanner.findByPath(path);
        if (record == null) {
            return;
        }
        File file = new File(path);
        if (file.exists()) {
            record.lastModified = file.lastModified();
        }
        record.isEncrypted = encrypted;
        scanner.saveFileAsync(activity, record);
        scanner.notifyChanged();
    }
}
