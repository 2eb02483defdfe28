package app.task2;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.filewatch.FileScanner;

/**
 * Kind 0: the undo window of a delete ended (PendingListFlusher): the set-aside files are deleted
 * for good, their paths leave the scanner's hidden set and their entries the kept record of pending
 * deletes.
 */
public final class DispatchTask implements Runnable {
    public final int kind;
    public final ArrayList<PendingQueue.PendingItem> items;
    public final Context context;
    public final FileScanner scanner;

    public DispatchTask(int kind, ArrayList<PendingQueue.PendingItem> items, Context context, FileScanner scanner) {
        this.kind = kind;
        this.items = items;
        this.context = context;
        this.scanner = scanner;
    }

    @Override
    public void run() {
        List<PendingEntryStore.PendingEntry> kept = PendingEntryStore.getEntries(context);
        for (PendingQueue.PendingItem item : items) {
            app.staging.FileUtils.deleteStaged(item.path);
            scanner.hiddenPaths.remove(item.title);
            kept.removeIf(entry -> item.title.equals(entry.originalPath)); // kept under its title, as UndoManager keeps it
        }
        PendingEntryStore.persistEntries(kept); // a later delete's, still pending, stay kept
    }
}
