package app.notify;

import java.io.File;
import java.util.ArrayList;

import app.filewatch.FileScanner;
import app.folder.FolderTree;
import app.pdffiles.FileItem;
import pdf.reader.pdfviewer.pdfeditor.utils.FileUtils2;

/**
 * Run after a scan with the scanner's local files (kind 1): lists each file under its folder in the
 * folder tree and refreshes the folders' counts.
 */
public final class NotifyFilesTask implements Runnable {
    public final int kind;
    public final FileScanner scanner;
    public final ArrayList<FileItem> files;

    public NotifyFilesTask(int kind, FileScanner scanner, ArrayList<FileItem> files) {
        this.kind = kind;
        this.scanner = scanner;
        this.files = files;
    }

    @Override
    public void run() {
        FolderTree tree = FileUtils2.getFolderTree();
        if (tree == null) {
            return;
        }
        for (FileItem item : files) {
            if (item == null || item.path == null || item.isFolder()) {
                continue;
            }
            String parent = new File(item.path).getParent();
            if (tree.getFolder(parent) != null) {
                tree.addFile(parent, item);
                tree.refreshCounts(parent);
            }
        }
    }
}
