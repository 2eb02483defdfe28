package app.task2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.filewatch.FileScanner;
import app.pdf.actions.BaseDocumentActivity;
import app.pdf.actions.FileSaveCallback;
import app.pdffiles.FileItem;
import pdf.reader.pdfviewer.pdfeditor.decrypt.EncryptionAndDecryptionHelper;

/**
 * Kind 0: the undo window of a delete ended (PendingListFlusher): the set-aside files are deleted
 * for good, their paths leave the scanner's hidden set and their entries the kept record of pending
 * deletes.
 * Kind 1: the security question was answered right (ShowResultCallback): the file opens with its
 * stored password.
 * Kind 2: a password was typed for a file (FileSaveCallback, on the disk pool): the file is locked
 * with it, the screen hearing the outcome.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;
    public final Object third;

    public DispatchTask(int kind, Object first, Object second, Object third) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public void run() {
        switch (kind) {
            case 1:
                ((BaseDocumentActivity) first).showExportDialog((FileItem) second);
                return;
            case 2: {
                BaseDocumentActivity activity = ((FileSaveCallback) first).activity;
                new EncryptionAndDecryptionHelper(activity, new app.pdf.actions.Listener((FileSaveCallback) first)).process(((FileItem) second).path, (String) third); // the save's steps reach app.pdf.actions.Listener
                return;
            }
            case 3: // OpenDocumentTask: a file handed in as a Uri, already listed, opens in the viewer
                ((pdf.reader.pdfviewer.pdfeditor.pdfview.PDFPreviewActivity) first).openFile((String) second, (FileItem) third);
                return;
            default:
                flush();
        }
    }

    @SuppressWarnings("unchecked")
    private void flush() {
        ArrayList<PendingQueue.PendingItem> items = (ArrayList<PendingQueue.PendingItem>) first;
        Context context = (Context) second;
        FileScanner scanner = (FileScanner) third;
        List<PendingEntryStore.PendingEntry> kept = PendingEntryStore.getEntries(context);
        for (PendingQueue.PendingItem item : items) {
            app.staging.FileUtils.deleteStaged(item.path);
            scanner.hiddenPaths.remove(item.title);
            kept.removeIf(entry -> item.title.equals(entry.originalPath)); // kept under its title, as UndoManager keeps it
        }
        PendingEntryStore.persistEntries(kept); // a later delete's, still pending, stay kept
    }
}
