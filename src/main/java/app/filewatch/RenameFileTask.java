/*
 * Applies a rename to the scanner's in-memory state. It finds the entry with the given id in the
 * local list and in the all-files list, and sets path, name and time on both the item and its
 * FileInfo. It then swaps the old path for the new one in the scanned-path set and notifies
 * observers once.
 */
package app.filewatch;

import java.util.Set;

import app.entity.FileInfo;
import app.pdffiles.FileItem;

public final class RenameFileTask implements Runnable {

    public final FileScanner manager;
    public final long id;
    public final String newPath;
    public final String newName;
    public final long newTime;
    public final String oldPath;

    public RenameFileTask(FileScanner manager, long id, String newPath, String newName, long newTime, String oldPath) {
        this.manager = manager;
        this.id = id;
        this.newPath = newPath;
        this.newName = newName;
        this.newTime = newTime;
        this.oldPath = oldPath;
    }

    @Override
    public final void run() {
        FileScanner instance = manager;
        long targetId = id;
        String path = newPath;
        String name = newName;
        long time = newTime;

        // Update the first matching entry in each list.
        for (FileItem item : instance.localFiles) {
            if (item == null || !item.isAvailable()) {
                continue;
            }
            FileInfo info = item.info;
            if (info != null && info.id == targetId) {
                // Both the info fields and the item's own fields are set, so readers of either see
                // the new values.
                info.path = path;
                info.name = name;
                info.time = time;
                item.path = path;
                item.name = name;
                item.time = time;
                break;
            }
        }

        for (FileItem item : instance.allFiles) {
            if (item == null || !item.isAvailable()) {
                continue;
            }
            FileInfo info = item.info;
            if (info != null && info.id == targetId) {
                info.path = path;
                info.name = name;
                info.time = time;
                item.path = path;
                item.name = name;
                item.time = time;
                break;
            }
        }

        // Replace the old path with the new one in scannedPaths
        String oldPath = this.oldPath;
        Set<String> scanned = instance.scannedPaths;
        // Each side is guarded on its own: a null old path only adds, and a null new path only
        // removes. Example: oldPath /a.pdf with newPath /b.pdf drops /a.pdf and adds /b.pdf.
        if (oldPath != null) {
            scanned.remove(oldPath);
        }
        if (path != null) {
            scanned.add(path);
        }

        // Observers are notified even when neither list had a matching item.
        instance.notifyChanged();
    }
}
