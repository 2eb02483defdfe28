/*
 * Runs one of two jobs picked by taskType. Type 0 calls BasePdfActivity.markOpened with the owner,
 * the path and the flag. Every other type looks up the path in FileScanner and, if a record
 * exists, sets it to state 1, stamps the current time as its last open time, clears isNew when
 * flag is true and saves it asynchronously.
 */
package app.pdf.actions;

import app.filewatch.FileScanner;
import app.pdffiles.FileItem;
import pdf.reader.pdfviewer.pdfeditor.ReaderApplication;

public final class DeferredActionTask implements Runnable {
    public final int taskType;
    public final BaseDocumentActivity owner;
    public final String path;
    public final boolean flag;

    public DeferredActionTask(BaseDocumentActivity owner, String path, boolean flag, int taskType) {
        this.taskType = taskType;
        this.owner = owner;
        this.path = path;
        this.flag = flag;
    }

    @Override
    public final void run() {
        boolean flag = this.flag;
        String path = this.path;
        BaseDocumentActivity owner = this.owner;
        switch (taskType) {
            case 0: {
                // The cast throws ClassCastException when owner is a BaseDocumentActivity that is
                // not a BasePdfActivity.
                BasePdfActivity.markOpened(
                        (BasePdfActivity) owner, path, flag);
                break;
            }
            default: {
                FileScanner scanner = FileScanner.getInstance();
                FileItem item = scanner.findByPath(path);
                if (item != null) {
                    item.state = 1;
                    item.lastOpenTime = System.currentTimeMillis();
                    if (flag) {
                        item.isNew = false;
                    }
                    scanner.saveFileAsync(ReaderApplication.getAppContext(), item);
                }
                break;
            }
        }
    }
}
