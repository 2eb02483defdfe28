package app.filewatch;

import app.pdf.actions.BaseDocumentActivity;

/** The scan FileScanner.startExclusive runs: the file system scan of the given screen. */
public final class ScanRunnable implements Task2 {
    public final FileScanner scanner;
    public final BaseDocumentActivity activity;
    public final boolean forceInsert;

    public ScanRunnable(FileScanner scanner, BaseDocumentActivity activity, boolean forceInsert) {
        this.scanner = scanner;
        this.activity = activity;
        this.forceInsert = forceInsert;
    }

    @Override
    public void run() {
        scanner.scanFileSystem(activity, forceInsert);
    }
}
