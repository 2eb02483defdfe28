/*
 * Reloads the scanner's data for the home activity with the flag fixed to true and notifies
 * observers. It then always runs a MediaStore scan and skips the file-system scan.
 */
package app.filewatch;

import pdf.reader.pdfviewer.pdfeditor.ui.act.PdfReaderHomeActivity;

public final class ShowHomeTask implements Task2 {

    public final FileScanner manager;
    public final PdfReaderHomeActivity activity;

    public ShowHomeTask(FileScanner manager, PdfReaderHomeActivity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public final void run() {
        PdfReaderHomeActivity activity = this.activity;
        manager.refreshAll(activity, true);
        manager.notifyChanged();
        manager.scanMediaStore(activity);
    }
}
