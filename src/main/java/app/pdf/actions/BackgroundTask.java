/*
 * Runs one of two jobs picked by taskType. Type 0 treats target as a file path: it looks up the
 * record in the shared FileScanner, sets its state to 1, stamps the current time as its last open
 * time and saves it asynchronously. Every other type treats target as an
 * EncryptionAndDecryptionHelper.Holder and runs the decrypt on its helper's file, passing flag
 * through.
 */
package app.pdf.actions;

import app.filewatch.FileScanner;
import app.pdffiles.FileItem;
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;
import pdf.reader.pdfviewer.pdfeditor.decrypt.EncryptionAndDecryptionHelper;

public final class BackgroundTask implements Runnable {
    public final int taskType;
    public final Object target;
    public final boolean flag;

    public BackgroundTask(Object target, boolean flag, int taskType) {
        this.taskType = taskType;
        this.target = target;
        this.flag = flag;
    }

    @Override
    public final void run() {
        boolean flag = this.flag;
        switch (taskType) {
            case 0: {
                FileScanner scanner = FileScanner.InstanceHolder.instance;
                // A path with no record is ignored and nothing is saved.
                FileItem item = scanner.findByPath((String) target);
                if (item != null) {
                    item.state = 1;
                    item.lastOpenTime = System.currentTimeMillis();
                    // flag can only clear isNew; false leaves it as it was rather than setting it.
                    if (flag) {
                        item.isNew = false;
                    }
                    scanner.saveFileAsync(ReaderApplication.getAppContext(), item);
                }
                break;
            }
            default: {
                EncryptionAndDecryptionHelper helper =
                        ((EncryptionAndDecryptionHelper.Holder) target).helper;
                helper.decryptTask.decrypt(helper.file.getAbsolutePath(), flag);
                break;
            }
        }
    }
}
