/*
 * Runs a file-system scan for the home activity, then a MediaStore scan when the device runs API
 * 23 or lower or the flag is set. Unlike FinishLoadTask, it does not reload data or notify
 * observers first.
 */
package app.filewatch;

import android.os.Build;

import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;

public final class RestoreTask implements Task2 {

    public final FileScanner manager;
    public final PdfReaderHomeActivity activity;
    public final boolean flag;

    public RestoreTask(FileScanner manager, PdfReaderHomeActivity activity, boolean flag) {
        this.manager = manager;
        this.activity = activity;
        this.flag = flag;
    }

    @Override
    public final void run() {
        PdfReaderHomeActivity activity = this.activity;
        FileScanner manager = this.manager;
        // processScanResults: FileScanner's scanFileSystem (the same step, as ScanRunnable runs it)
        manager.scanFileSystem(activity, true);

        int version = Build.VERSION.SDK_INT;
        // Example: on API 30 with the flag false only the file-system scan runs; on API 23 both
        // scans run whatever the flag.
        if (version <= 23 || flag) {
            // refreshMissingFiles: FileScanner's scanMediaStore (the folders not yet scanned)
            manager.scanMediaStore(activity);
        }
    }
}
