/*
 * Looks up the folder for a path in the shared folder tree. It then replaces that path's entry in
 * both the local and the all-files lists with the given time and folder, and notifies observers.
 */
package app.filewatch;

import app.entity.FileInfo;
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils2;
import app.folder.FolderTree;

public final class RefreshFileTask implements Runnable {

    public final FileScanner manager;
    public final String path;
    public final long time;

    public RefreshFileTask(FileScanner manager, String path, long time) {
        this.manager = manager;
        this.path = path;
        this.time = time;
    }

    @Override
    public final void run() {
        FileScanner instance = manager;
        final String path = this.path;
        // A null or empty path returns before any lookup and without notifying.
        if (path == null || path.isEmpty()) {
            return;
        }

        FolderTree tree = FileUtils2.getFolderTree();
        // folder is null when there is no tree or the path has no folder, and it is still passed
        // to both replacements.
        FileInfo folder = tree == null ? null : tree.getFolder(path);
        FileScanner.replaceFolderEntry(instance.localFiles, path, time, folder);
        FileScanner.replaceFolderEntry(instance.allFiles, path, time, folder);
        instance.notifyChanged();
    }
}
