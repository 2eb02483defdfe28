/*
 * One shared list of recent files, reached through a lazily created holder. replace resets the
 * list to exactly the given item, and getFirst returns null when the list is empty.
 */
package app.filewatch;

import java.util.ArrayList;

import app.pdffiles.FileItem;

public final class RecentFiles {


    public static RecentFiles getInstance() {
        return Holder.INSTANCE;
    }

    public final ArrayList<FileItem> items = new ArrayList<FileItem>();

    public RecentFiles() {
        super();
    }

    public final void clear() {
        items.clear();
    }

    public final FileItem getFirst() {
        return items.size() > 0 ? items.get(0) : null;
    }

    public final void replace(FileItem item) {
        items.clear();
        items.add(item);
    }

    /**
     * The JVM initialises this class on the first getInstance call, which creates the instance
     * lazily without explicit locking.
     */
    public static final class Holder {
        public static final RecentFiles INSTANCE = new RecentFiles();
    }
}
