/*
 * Reloads the scanner's data for the activity, notifies observers and runs a file-system scan.
 * When the flag is set, a MediaStore scan runs afterwards. Observers are told about the reload
 * before either scan starts.
 */
package app.filewatch;

import app.pdf.actions.BaseDocumentActivity;

public final class FinishLoadTask implements Task2 {

    public final FileScanner manager;
    public final BaseDocumentActivity file;
    public final boolean flag;

    public FinishLoadTask(FileScanner manager, BaseDocumentActivity file, boolean flag) {
        this.manager = manager;
        this.file = file;
        this.flag = flag;
    }

    @Override
    public final void run() {
        BaseDocumentActivity act = file;
        FileScanner instance = manager;
        boolean mediaScanResult = flag;

        // The flag is passed to refreshAll here as well as deciding whether the MediaStore pass
        // runs.
        instance.refreshAll(act, mediaScanResult);
        instance.notifyChanged();
        // processScanResults: FileScanner's scanFileSystem (the same step, as ScanRunnable runs it)
        instance.scanFileSystem(act, true);

        if (mediaScanResult) {
            // refreshMissingFiles: FileScanner's scanMediaStore (the folders not yet scanned)
            instance.scanMediaStore(act);
        }
    }
}
