/*
 * Adds a batch of files to the scanner one at a time, records their paths as scanned and notifies
 * observers once. When a cache path is set, it then deletes from disk each item in the batch that
 * reports itself unavailable.
 */
package app.filewatch;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;

import app.pdffiles.FileItem;
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils2;

public final class AddFilesTask implements Runnable {

    public final FileScanner manager;
    /**
     * A raw list whose elements are each cast to FileItem, so any other element type throws
     * ClassCastException.
     */
    public final ArrayList files;
    public final String cachePath;

    public AddFilesTask(FileScanner manager, ArrayList files, String cachePath) {
        this.manager = manager;
        this.files = files;
        this.cachePath = cachePath;
    }

    @Override
    public final void run() {
        ArrayList toSave = files;
        FileScanner instance = manager;

        Iterator fileIter = toSave.iterator();
        while (fileIter.hasNext()) {
            FileScanner.addFileEntry(instance, (FileItem) fileIter.next());
        }

        FileScanner.addScannedPaths(instance, toSave);
        // Observers are notified after every entry and path is added, and before any deletion.
        instance.notifyChanged();

        // Only whether cachePath is empty matters; its value is not used in the cleanup.
        if (!TextUtils.isEmpty(cachePath)) {
            Iterator cleanIter = toSave.iterator();
            while (cleanIter.hasNext()) {
                FileItem item = (FileItem) cleanIter.next();
                // Null items and items without a path are skipped rather than deleted.
                if (item != null && item.path != null && !item.isAvailable()) {
                    FileUtils2.deleteFile(item.path);
                }
            }
        }
    }
}
